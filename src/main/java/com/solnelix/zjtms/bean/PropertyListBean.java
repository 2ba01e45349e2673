/*
 * Groups six lists of PropertyBean, one each for vehicle type, vehicle length, goods type, goods
 * packing, goods category and goods transport, as the field comments describe. No field has an
 * initializer, so each getter returns null until its setter has been called. A setter stores null
 * or an empty list without complaint.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;
import java.util.List;

public class PropertyListBean implements Serializable{
	/**
	 * 车类型
     */
	private List<PropertyBean> vehicle_type;

	/**
	 * 车类长度
     */
	private List<PropertyBean> vehicle_len;
	/**
	 * 货物类型
	 */
	private List<PropertyBean> goods_type;
	/**
	 * 包装类型
	 */
	private List<PropertyBean> goods_packing;

	/**
	 * 属性类型
	 */
	private List<PropertyBean> goods_category;

	/**
	 * 运输要求
	 */
	private List<PropertyBean> goods_transport;

	/**
	 * Returns the stored list itself, so adding to or clearing the result changes what every later
	 * call to this getter returns.
	 */
	public List<PropertyBean> getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(List<PropertyBean> vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public List<PropertyBean> getVehicle_len() {
		return vehicle_len;
	}

	public void setVehicle_len(List<PropertyBean> vehicle_len) {
		this.vehicle_len = vehicle_len;
	}

	public List<PropertyBean> getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(List<PropertyBean> goods_type) {
		this.goods_type = goods_type;
	}

	public List<PropertyBean> getGoods_packing() {
		return goods_packing;
	}

	public void setGoods_packing(List<PropertyBean> goods_packing) {
		this.goods_packing = goods_packing;
	}

	public List<PropertyBean> getGoods_category() {
		return goods_category;
	}

	public void setGoods_category(List<PropertyBean> goods_category) {
		this.goods_category = goods_category;
	}

	public List<PropertyBean> getGoods_transport() {
		return goods_transport;
	}

	public void setGoods_transport(List<PropertyBean> goods_transport) {
		this.goods_transport = goods_transport;
	}
}
