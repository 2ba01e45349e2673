/*
 * Declares no fields, so Gson mapping a JSON object onto it keeps none of that object's values.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class GetapplyBean implements Serializable {
}
