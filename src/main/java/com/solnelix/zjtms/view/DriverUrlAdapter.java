package com.solnelix.zjtms.view;

/**
 * The type of DriverDetailActivity's driverUrlAdapter field, which nothing sets: that screen
 * lists the driver's images with a BaseQuickRecycleAdapter instead.
 */
public class DriverUrlAdapter {
}
