/*
 * Declares an empty serializable type with no fields, accessors or behaviour.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class PaylistBean implements Serializable {
}
