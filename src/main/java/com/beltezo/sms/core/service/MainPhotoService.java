/*
 * Wraps a single MainPhotoDao in a lazily created singleton and offers add, delete and list
 * operations on MainPhoto records. add builds the model from a path and a title and returns the
 * DAO's long result, while delete matches rows on the Id column.
 */
package com.beltezo.sms.core.service;

import com.beltezo.sms.core.dao.MainPhotoDao;
import com.beltezo.sms.core.model.MainPhoto;

import java.util.List;

public class MainPhotoService {
	
	private MainPhotoDao mMainPhotoDao;
	
	private static MainPhotoService INSTANCE;
	
	public static MainPhotoService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MainPhotoService();
		}
		return INSTANCE;
	}

	private MainPhotoService() {
		mMainPhotoDao = MainPhotoDao.getInstance();
	}
	
	
	public long add(String path, String title) {
		MainPhoto mainPhoto = new MainPhoto();
		mainPhoto.setPhoto(path);
		mainPhoto.setTitle(title);
		return mMainPhotoDao.add(mainPhoto);
	}
	
	public void delete(long id) {
		mMainPhotoDao.delete("Id", id);
	}
	
	public List<MainPhoto> queryList() {
		return mMainPhotoDao.getModelList();
	}

}
