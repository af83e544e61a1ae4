/*
 * Shows the saved pictures folder first as a grid of thumbnails and, after a tap, as a swipeable
 * full-size gallery on the same screen, switching which of the two views is visible. Both adapters
 * and both bottom buttons read the file list afresh from MediaManager, and a position from the
 * views is used as an index into that fresh list, so the listing order must stay the same between
 * calls. The shared state is m_selectIndex and isGallery: a grid tap or a gallery swipe sets the
 * index, and delete and save read it. The right navigation button deletes everything in grid mode
 * and returns to the grid in gallery mode.
 */
package com.valbevan.vssmobile.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.UINavigationBar;
import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.common.FLAlertView;

import java.io.File;
import java.util.List;

public class LocalAlbumActivity extends Activity{
	//NavigationBar
	private UINavigationBar m_navigationBar = null;
	
	/**
	 * True while the gallery view is visible; it decides what the right navigation button does.
	 */
	boolean isGallery = false;
	/**
	 * Position of the picture that the delete and save buttons act on; -1 means nothing has been
	 * chosen yet.
	 */
	int m_selectIndex = -1;
	
	/**
	 * Container shown in gallery mode; its visibility is swapped against the grid's.
	 */
	View m_galleryView = null;
	Gallery m_gallery = null;
	GalleryAdapter m_galleryAdapter = null;
	
	GridView m_gridView = null;
	GridViewAdapter m_gridViewAdapter = null;
	
	//Buttom
	ImageButton m_deleteButton = null;
	ImageButton m_saveButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.activity_localalbum);
		
		//NavigationBar
		m_navigationBar = (UINavigationBar)this.findViewById(R.id.navigation_localalbum);
		//UI
		m_gallery = (Gallery)this.findViewById(R.id.localalbum_gallery);
		m_gridView = (GridView)this.findViewById(R.id.localalbum_gridview);
		m_galleryView = this.findViewById(R.id.localalbum_gallery_view);
		//Buttom
		m_deleteButton = (ImageButton) this.findViewById(R.id.localalbum_deleteitem);  
	    m_saveButton = (ImageButton) this.findViewById(R.id.localalbum_savetosystem);  
		
		//Set Listening
		m_navigationBar.getBtn_left().setOnClickListener(new NavigationClickListener());
		m_navigationBar.getBtn_right().setOnClickListener(new NavigationClickListener());
		
		//set gallery
		m_galleryAdapter = new GalleryAdapter(this);
		m_gallery.setAdapter(m_galleryAdapter);
		
		//GridView
		m_gridViewAdapter = new GridViewAdapter(this);
		m_gridView.setAdapter(m_gridViewAdapter);
		
		//Set Item ClickListening
		m_gallery.setOnItemSelectedListener(new OnGalleryItemSelectedListener());
		m_gridView.setOnItemClickListener(new OnGridItemListener());
		
		//Set Buttom ClickListening
		m_deleteButton.setOnClickListener(new OnButtomClickListener());  
        m_saveButton.setOnClickListener(new OnButtomClickListener());  
		
		// Start in grid mode; the gallery container stays hidden until a grid cell is tapped.
		m_galleryView.setVisibility(View.GONE);
		m_gridView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Full-size gallery pages, one per file path, backed by its own copy of the listing, which
	 * changes only through reloadImagesList.
	 */
	class GalleryAdapter extends BaseAdapter{

		Context context;
		List<String> imagesList = null;
		GalleryAdapter(Context context)
		{
			this.context = context;
			reloadImagesList();		
		}
		
		/**
		 * Must be followed by notifyDataSetChanged so the gallery redraws with the new count.
		 */
		public void reloadImagesList()
		{
			imagesList = MediaManager.getPicturesList();
		}

		@Override
		public int getCount() {
			return imagesList.size();
		}

		@Override
		public Object getItem(int position) {
			return imagesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String path = imagesList.get(position);
			
			File mfile = new File(path);
			// A new ImageView is built on every call; if the file has vanished, it is returned
			// blank and without layout parameters.
			ImageView imageView = new ImageView(context);
			if (mfile.exists()) {
				
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

				// The whole file is decoded at full resolution for each page shown.
				Bitmap bmp = BitmapFactory.decodeFile(path);
				imageView.setImageBitmap(bmp);
			}
			
			return imageView;
		}
	}
	
	/**
	 * Grid cells backed by a separate copy of the listing, which the grid refreshes on its own.
	 */
	class GridViewAdapter extends BaseAdapter{
		
		Context context;
		List<String> imagesList = null;
		
		GridViewAdapter(Context context)
		{
			this.context = context;
			reloadImagesList();
		}
		
		public void reloadImagesList()
		{
			imagesList = MediaManager.getPicturesList();
		}

		@Override
		public int getCount() {
			return imagesList.size();
		}

		@Override
		public Object getItem(int position) {
			return imagesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String path = imagesList.get(position);
			
			File mfile = new File(path);
			ImageView imageView = new ImageView(context);
			if (mfile.exists()) {
				
				imageView.setBackgroundColor(Color.WHITE);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				int widthPixels = Common.getInstance().getDisplayMetrics().widthPixels;
				// Height is a third of the display width, so on a 1080-pixel-wide screen each cell
				// is 360 pixels tall, with 8 pixels of padding on every side.
				imageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, widthPixels / 3));
				imageView.setPadding(8, 8, 8, 8);
				
				Bitmap bmp = BitmapFactory.decodeFile(path);
				imageView.setImageBitmap(bmp);
			}
			return imageView;
		}
		
	}
	
	private class NavigationClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The button's tag string picks the action: tag 1 closes the screen and tag 2 is the
			// mode-dependent right button.
			switch (Integer.parseInt(v.getTag().toString())) {
			case 1:
				LocalAlbumActivity.this.finish();
				break;
			case 2:
				// In gallery mode this goes back to the grid, restores the delete-all label and
				// reloads the grid, because pictures may have been deleted from the gallery.
				if (isGallery) {
					m_navigationBar.setStrBtnRight(LocalAlbumActivity.this.getResources().getString(R.string.navi_deleteall));

					isGallery = false;
					//reload data
					m_gridViewAdapter.reloadImagesList();
					m_gridViewAdapter.notifyDataSetChanged();
					
					m_gridView.setVisibility(View.VISIBLE);
					m_galleryView.setVisibility(View.GONE);
				}
				else {
						// In grid mode this asks for confirmation and then deletes every picture.
						AlertDialog.Builder alert=new AlertDialog.Builder(LocalAlbumActivity.this);  
	        			alert.setTitle(R.string.alertTitle);
	        			alert.setMessage(R.string.alertMsg46);
	        			alert.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int index) {
								// The list is read again when OK is pressed, so files added while
								// the dialog was open are deleted too.
								List<String> list = MediaManager.getPicturesList();
								for (String path : list){
									MediaManager.deletePicture(path);
								}
								// Nothing is left to select once the folder has been emptied.
								m_selectIndex = -1;
								m_gridViewAdapter.reloadImagesList();
								m_gridViewAdapter.notifyDataSetChanged();
							}
						});
						alert.setNegativeButton(R.string.alertCancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int index) {
								
							}
						});
						alert.show();  
				}
				break;
			default:
			break;
			}
		}
	}
	
	class OnGalleryItemSelectedListener implements OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Swiping in the gallery moves the selection that delete and save act on.
			m_selectIndex = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	
	class OnGridItemListener implements OnItemClickListener{


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Switch to gallery mode at the tapped picture and relabel the right button so it
			// leads back to the grid.
			m_galleryView.setVisibility(View.VISIBLE);
			m_gridView.setVisibility(View.GONE);
			
			m_navigationBar.setStrBtnRight(LocalAlbumActivity.this.getResources().getString(R.string.navi_seeall));
			
			isGallery = true;
			m_selectIndex = position;
			// An animated jump so the gallery opens on the same file the grid cell showed, as long
			// as both adapters hold the same listing.
			m_gallery.setSelection(position, true);
		}
	}
	
	//Buttom ClickListening
	class OnButtomClickListener implements OnClickListener{
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.localalbum_deleteitem:
				List<String> list = MediaManager.getPicturesList();
				// For an empty folder, show an alert instead of a confirmation.
				if (list.size() == 0) {
					FLAlertView.showAlertDialog(LocalAlbumActivity.this, R.string.alertMsg47);
				}
				else {
					AlertDialog.Builder alert=new AlertDialog.Builder(LocalAlbumActivity.this);
					alert.setTitle(R.string.alertTitle);
					alert.setMessage(R.string.alertMsg45);
					alert.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int index) {
							// Read again after confirmation; the file deleted is the one at the
							// current selection in this fresh list.
							List<String> list = MediaManager.getPicturesList();
							if (list.size() == 0) {
								
							}
							else {
								String path = list.get(m_selectIndex);
								MediaManager.deletePicture(path);
								// Step back one place so the selection stays in range after the
								// removal. Deleting index 3 of 5 selects index 2, while deleting
								// index 0 keeps index 0, which is now the next picture.
								if (m_selectIndex > 0) {
									m_selectIndex--;
								}
								
								m_galleryAdapter.reloadImagesList();
								m_galleryAdapter.notifyDataSetChanged();
								
								// Reload first and then select, so the index refers to the
								// shortened list.
								m_gallery.setSelection(m_selectIndex);
							}
						}
					});
					alert.setNegativeButton(R.string.alertCancel, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							
						}
					});
					alert.show(); 
				}
				break;
			case R.id.localalbum_savetosystem:
				List<String> list_ = MediaManager.getPicturesList();
				if (list_.size() == 0) {
					FLAlertView.showAlertDialog(LocalAlbumActivity.this, R.string.alertMsg47);
				}
				else {
					// Copies the selected file into the system picture collection; the local file
					// stays where it is.
					String path = list_.get(m_selectIndex);
					File mfile = new File(path);
					if (mfile.exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(path);
						// insertImage returns the new content URI as a string, or null if the
						// insert fails, in which case no broadcast or toast follows.
						String urlStr = MediaStore.Images.Media.insertImage(LocalAlbumActivity.this.getContentResolver(), bitmap, "", "");
						if (urlStr != null) {
							// Broadcasts a media scan for the new URI so gallery apps see the
							// picture.
							Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);   
                            Uri uri = Uri.parse(urlStr);   
                            intent.setData(uri);   
                            LocalAlbumActivity.this.sendBroadcast(intent);

							Toast.makeText(LocalAlbumActivity.this, R.string.alertMsg48, Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			default:
			break;
			}
		}
	}
}
