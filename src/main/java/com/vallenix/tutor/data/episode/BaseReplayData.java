/*
 * Base replay record holding a data-version number, an offline size and an episode id, read and
 * written through plain accessors.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.live.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class BaseReplayData extends BaseData {

	private int dataVersion = 1;
	private double offlineSize;
	/**
	 * With Gson, the JSON key "episodeId" is read into and written from this id field.
	 */
	@SerializedName("episodeId")
	private int id;
	
	public int getDataVersion() {
		return dataVersion;
	}
	public void setDataVersion(int dataVersion) {
		this.dataVersion = dataVersion;
	}
	
	public double getOfflineSize() {
		return offlineSize;
	}
	public void setOfflineSize(double offlineSize) {
		this.offlineSize = offlineSize;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
