/*
 * Plain data record for a teacher's profile, held in public fields, with a static factory that
 * returns a new instance.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.live.data.BaseData;

import java.util.List;

public class Teacher extends BaseData {
	public int id;
	public String nickname;
	public String avatar;
	public int goodRate;
	public List<String> labels;
	
	public static Teacher fromTeacherVo() {
		return new Teacher();
	}
}
