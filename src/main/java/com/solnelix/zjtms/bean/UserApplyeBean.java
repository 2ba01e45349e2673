/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class UserApplyeBean implements Serializable{
}
