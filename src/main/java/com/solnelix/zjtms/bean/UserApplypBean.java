/*
 * Declares another empty serializable type with no fields or methods.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class UserApplypBean implements Serializable{
}
