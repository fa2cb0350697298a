/*
 * Serializable bank attachment record whose constructor sets attribute, URL, bank type and file
 * type; fileType is a String here, not an int. shopId, attachId and the Object-typed fileName have
 * only getters and stay null unless filled reflectively, and fileUrl is the only field with a
 * setter.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;

public class ShopAttachBankVosItem implements Serializable {

	public ShopAttachBankVosItem(int fileAttribute, String fileUrl, int bankType, String fileType) {
		this.fileAttribute = fileAttribute;
		this.fileUrl = fileUrl;
		this.bankType = bankType;
		this.fileType = fileType;
	}

	private int fileAttribute;
	private String shopId;
	private int bankType;
	private String fileType;
	private String attachId;
	private String fileUrl;
	private Object fileName;

	public String getAttachId() {
		return attachId;
	}

	public int getBankType() {
		return bankType;
	}

	public int getFileAttribute() {
		return fileAttribute;
	}

	public Object getFileName() {
		return fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getShopId() {
		return shopId;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
