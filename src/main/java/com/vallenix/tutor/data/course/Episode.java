/*
 * Plain data record for one course episode: its thumbnail, size, duration in milliseconds and
 * teacher.
 */
package com.vallenix.tutor.data.course;

import com.vallenix.tutor.data.Teacher;
import com.vallenix.tutor.live.data.BaseData;

/**
 * 课程内容
 */
public class Episode extends BaseData {
	public int id;
	public String thumbUrl;
	public double size;
	public long durationMs;
	public Teacher teacher;
}
