/*
 * Lets a page pick an image from the camera or the album and receive it as a Base64 string. handle
 * shows a two-entry dialog whose ImageChooserListener calls openCamera or openAlbum; each starts
 * an activity for result, and onActivityResult resolves a local file path and submits an
 * EncodeTask, which answers through the stored JavaScript callback. The camera path depends on the
 * imageFile field set in openCamera, so a camera result is only meaningful after openCamera ran on
 * this same instance.
 */
package com.leaf.component.web.bridge.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.leaf.common.global.AppContext;
import com.leaf.component.constants.DateFormats;
import com.leaf.component.constants.Folders;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.web.RequestCodes;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.ActivityResultHandler;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.request.JsResult;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class ImageHandler extends BaseWebHandler implements
		ActivityResultHandler {
	/**
	 * Shared between openCamera, which creates it and passes its URI as the capture output, and
	 * onActivityResult, which encodes it on a camera RESULT_OK.
	 */
	private File imageFile;

	@Override
	public Object handle(WebHost host, Object params) {
		return chooseImageSource(host, params);
	}

	public JsResult chooseImageSource(WebHost webHost, Object params) {
		String[] sources = { "", "" };

		ImageChooserListener imageChooserListener = new ImageChooserListener(this, webHost); 
		DialogHelper.showArrayDialog(webHost.getHostActivity(), "",
				sources, imageChooserListener);
		// Returns null at once; the image arrives later through invokeCallback, or never if no
		// source is chosen or no result comes back.
		return null;
	}

	/**
	 * 判断是否有相机功能
	 *
	 * @return
	 */
	public boolean isCameraAvailable() {
		Context context = AppContext.getAppContext();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// True when at least one activity resolves ACTION_IMAGE_CAPTURE with MATCH_DEFAULT_ONLY;
		// for example, one camera app gives a list of size 1 and so true.
		return (list.size() > 0);
	}

	/**
	 * 调用照相机
	 *
	 * @param host
	 */
	public void openCamera(WebHost host) {
		if (isCameraAvailable()) {
			DateFormats.underscoreDateTimeFormat.format(new Date());
			imageFile = Folders.upload_img.newTempFile();
			if (!imageFile.exists()) {
				imageFile.mkdirs();
			} else {
				imageFile.delete();
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					PrefGroups.h5Logger.logException(e);
				}
			}
			if (imageFile != null) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = Uri.fromFile(imageFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				host.startActivityForResult(intent, RequestCodes.requestCodeCamera);
				return;
			}
		}
		// Reached only when no camera app resolves or no file was produced; the page gets no
		// callback in that case.
		ToastUtils.showToast("\u542f\u52a8\u76f8\u673a\u5931\u8d25");

	}
	
	
	/**
	 * 调用相册
	 *
	 * @param host
	 */
	public void openAlbum(WebHost host) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		host.startActivityForResult(intent, RequestCodes.requestCodeAlbum);
	}
	
	
	@Override
	public void onActivityResult(WebHost host, int requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCodes.requestCodeCamera) {
			ToastUtils.showToast("REQUEST_FOR_CAMERA");			
			// A cancelled or failed capture encodes nothing and sends no callback.
			if (resultCode == Activity.RESULT_OK) {
				encodeImage(host, imageFile.getAbsolutePath());
			}
		} else if(requestCode == RequestCodes.requestCodeAlbum){
			ToastUtils.showToast("album");
			String path = null;
			// With no Intent or no URI, nothing is encoded and the page gets no callback.
			Uri selectUri = data != null ? data.getData() : null;
			if(selectUri!=null){
				// The URI path is the fallback; it is replaced by the MediaStore DATA column when
				// the query returns a row containing that column.
				path = selectUri.getPath();
				String[] filePathColumns = { MediaStore.Images.Media.DATA }; 
				Cursor c = host.getHostActivity().getContentResolver().query(selectUri, filePathColumns, null, null, null);
				if(c!=null){
					int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
					if (columnIndex >= 0 && c.moveToFirst()) {
						path = c.getString(columnIndex);
					}
					c.close();
				}
				
				encodeImage(host, path);
			}
		}
	}
	

	private void encodeImage(WebHost host,String localFile) {
		EncodeTask task = new EncodeTask(this, localFile,host);
    	TaskRunner.submitTask("encode", task);
	}

	@Override
	public int[] getRequestCodes() {
		return new int[] { RequestCodes.requestCodeCamera,RequestCodes.requestCodeAlbum };
	}
}
