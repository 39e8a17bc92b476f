package com.zenmelia.ax.entity.bean;

import java.util.List;

/**
 * Holds a photo's text fields and its list of PhotoListBean images, with plain accessors and no
 * checks. The class declares no superclass and does not implement Serializable.
 */
public class PhotoBean {
	private String photoname;
	private String photocontent;
	private String photolikes;
	private String isfavorite;
	private String photocomment;
	private String pages;

	/**
	 * The field image is read and written through getList and setList, so JavaBeans introspection
	 * sees a property named list, not image.
	 */
	public List<PhotoListBean> getList() {
		return image;
	}

	public void setList(List<PhotoListBean> image) {
		this.image = image;
	}

	private List<PhotoListBean> image;

	private String isShoucang;

	public String getPhotoname() {
		return photoname;
	}

	public void setPhotoname(String photoname) {
		this.photoname = photoname;
	}

	public String getPhotocontent() {
		return photocontent;
	}

	public void setPhotocontent(String photocontent) {
		this.photocontent = photocontent;
	}

	public String getPhotolikes() {
		return photolikes;
	}

	public void setPhotolikes(String photolikes) {
		this.photolikes = photolikes;
	}

	public String getIsfavorite() {
		return isfavorite;
	}

	public void setIsfavorite(String isfavorite) {
		this.isfavorite = isfavorite;
	}

	public String getPhotocomment() {
		return photocomment;
	}

	public void setPhotocomment(String photocomment) {
		this.photocomment = photocomment;
	}

	public String getIsShoucang() {
		return isShoucang;
	}

	public void setIsShoucang(String isShoucang) {
		this.isShoucang = isShoucang;
	}

	public String getPages() {
		return pages;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	/**
	 * The image list is left out of this string, so two instances that differ only in their images
	 * print the same.
	 */
	@Override
	public String toString() {
		return "PhotoBean [photoname=" + photoname + ", photocontent=" + photocontent + ", photolikes=" + photolikes
				+ ", isfavorite=" + isfavorite + ", photocomment=" + photocomment + ", isShoucang=" + isShoucang
				+ ", pages=" + pages + "]";
	}

}
