/*
 * Describes one route from a departure province and city to an arrival province and city, with a
 * numeric id and a display name. Each place is held twice, once as an id string and once as a name
 * string, and the bean keeps no link between the two, so callers must set both. Every accessor
 * reads or writes one field directly.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

public class RouteBean implements Serializable{
	/**
	 * id : 2
	 * depart_province_id : 32
	 * depart_province : 江苏省
	 * depart_city_id : 82
	 * depart_city : 徐州市
	 * arrive_province_id : 33
	 * arrive_province : 浙江省
	 * arrive_city_id : 156
	 * arrive_city : 嘉兴市
	 * name : 江苏省>徐州市>浙江省>嘉兴市
	 */

	private int id;
	/**
	 * Place ids are strings although id is an int, so comparing them with numbers needs parsing.
	 * An unset place id reads as null, while an unset id reads as 0.
	 */
	private String depart_province_id;
	private String depart_province;
	private String depart_city_id;
	private String depart_city;
	private String arrive_province_id;
	private String arrive_province;
	private String arrive_city_id;
	private String arrive_city;
	/**
	 * In the sample above, name joins the four place names with '>', but nothing here builds it,
	 * so changing a place leaves name as it was.
	 */
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDepart_province_id() {
		return depart_province_id;
	}

	public void setDepart_province_id(String depart_province_id) {
		this.depart_province_id = depart_province_id;
	}

	public String getDepart_province() {
		return depart_province;
	}

	public void setDepart_province(String depart_province) {
		this.depart_province = depart_province;
	}

	public String getDepart_city_id() {
		return depart_city_id;
	}

	public void setDepart_city_id(String depart_city_id) {
		this.depart_city_id = depart_city_id;
	}

	public String getDepart_city() {
		return depart_city;
	}

	public void setDepart_city(String depart_city) {
		this.depart_city = depart_city;
	}

	public String getArrive_province_id() {
		return arrive_province_id;
	}

	public void setArrive_province_id(String arrive_province_id) {
		this.arrive_province_id = arrive_province_id;
	}

	public String getArrive_province() {
		return arrive_province;
	}

	public void setArrive_province(String arrive_province) {
		this.arrive_province = arrive_province;
	}

	public String getArrive_city_id() {
		return arrive_city_id;
	}

	public void setArrive_city_id(String arrive_city_id) {
		this.arrive_city_id = arrive_city_id;
	}

	public String getArrive_city() {
		return arrive_city;
	}

	public void setArrive_city(String arrive_city) {
		this.arrive_city = arrive_city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
