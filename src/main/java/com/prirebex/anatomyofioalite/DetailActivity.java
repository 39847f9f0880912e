/*
 * Shows one entry at a time from a string-array resource chosen by the DATA intent extra, starting
 * at the POSITION extra. Each entry has a description, a resource name and a zoomable
 * illustration. loadActionBar must run before loadData, which sets the action bar title and then
 * fills three parallel arrays. setData and the next and previous buttons index into those arrays,
 * wrapping at either end. The bookmark icon writes the current resource text to a private file
 * named after the description. Every second press of next or previous, up to the twelfth, requests
 * an interstitial ad.
 */
package com.prirebex.anatomyofioalite;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;
import com.prirebex.anatomyofinternalorganandangiology.utility.TypefaceSpan;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DetailActivity extends ActionBarActivity implements AdListener{

    private InterstitialAd interstitialAd;
    private static final String LOG_TAG = "InterstitialAds";
	/**
	 * position indexes the parallel arrays; count tallies next and previous presses for ad timing;
	 * noImage is the placeholder drawable that loadData stores for missing illustrations.
	 */
	private int position, count = 0, noImage = R.drawable.no_icon;

	private ActionBar actionBar;
	private ImageView bookmark;
	private TextView desc, resource;
	private ImageButton next, previous;
	private ImageView image;
	/**
	 * Parallel arrays filled by loadData; index i of each belongs to the same resource item.
	 */
	private String[] descs, resources;
	private Integer[] imageIDs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		//start initializing the material from layout
		bookmark = (ImageView) findViewById(R.id.bookmarkIcon);
		desc = (TextView) findViewById(R.id.tvDetail);
		resource = (TextView) findViewById(R.id.tvResource);
		image = (ImageView) findViewById(R.id.image);
		previous = (ImageButton) findViewById(R.id.imageButtonPre);
		next = (ImageButton) findViewById(R.id.imageButtonNext);
		
		//get what item position is sent from last activity
		position = getIntent().getIntExtra("POSITION", 0);
		
		// Starts collapsed to one line; descClick switches between one line and the full text.
		desc.setSingleLine(true);
		//set up the action bar
		loadActionBar();
		
		// loadActionBar has to run first, because loadData sets the title on actionBar.
		loadData();//load the array named in the intent
		
		// Needs the arrays loadData just built; a POSITION extra at or beyond their length throws
		// ArrayIndexOutOfBoundsException here.
		setData(position);//use for setting the data into the UI

		bookmark.setOnClickListener(bookmarkClick);
		next.setOnClickListener(nextClick);
		previous.setOnClickListener(previousClick);
		desc.setOnClickListener(descClick);

		// Create a new InterstitialAd. This interstitial ad will be used
	    // through the life of this activity.
	    interstitialAd = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
	    // Register a listener for interstitial ad events.
	    interstitialAd.setAdListener(this);
	}
	
	// toggles the description between one line and full text
	private View.OnClickListener descClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    // In single-line mode getLineCount reports 1, so a tap expands; any higher count means
		    // it is already expanded, so it collapses.
		    if (desc.getLineCount() == 1) {
		        desc.setSingleLine(false);
		    } else {
		        desc.setSingleLine(true);
		    }
		}
		
	};
	

	private View.OnClickListener nextClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			count++;
			
			// True only for even counts 2 through 12, and count is shared with previousClick. For
			// example, the 2nd, 4th and 12th presses request an ad, while the 1st, 3rd and 14th do
			// not.
			boolean needToShowAds = (count == 2) | (count == 4) | (count == 6)
					| (count == 8) | (count  == 10) | (count == 12);
			
			if(needToShowAds){
				getAdView();
			}
			
			// At the last index, wrap to the first: with 10 entries, next from index 9 shows index
			// 0.
			if (position == descs.length - 1) {
				position = 0;
				setData(position);
			} else {
				position = position + 1;
				setData(position);
			}
		}
	};

	private View.OnClickListener previousClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			count++;
			boolean needToShowAds = (count == 2) | (count == 4) | (count == 6)
					| (count == 8) | (count == 10) | (count == 12);

			if(needToShowAds){
				getAdView();
			}

			// At index 0, wrap to the last entry: with 10 entries, previous from 0 shows 9.
			if (position == 0) {
				position = descs.length - 1;
				setData(position);
			} else {
				position = position - 1;
				setData(position);
			}
		}
	};

	private View.OnClickListener bookmarkClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reads the texts currently on screen, which setData last filled.
			String savedDesc = desc.getText().toString();
			String savedResource = resource.getText().toString();

			// The toast appears only when the file write succeeded.
			if (savingData(savedDesc, savedResource)) { // Save the description and
													// resource into internal
													// storage
				showToast(savedDesc);
			}
		}
	};
	
	public void getAdView() {
	    // Create ad request.
	    AdRequest adRequest = new AdRequest();
	    // If the ad is not yet ready right after loadAd, onReceiveAd shows it once it arrives.
	    interstitialAd.loadAd(adRequest);
	    
	    //show the ad
	    if (interstitialAd.isReady()) {
	      interstitialAd.show();
	    } else {
	      Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
	    }
	  }

	public void loadData() {
		// The DATA extra serves as the action bar title and, lowercased with " system" removed, as
		// the string-array resource name; for example, "Digestive System" becomes "digestive".
		String arrayName = getIntent().getStringExtra("DATA");

		// using custom font to set the actionBar title
		SpannableString string = new SpannableString(arrayName);
		string.setSpan(new TypefaceSpan(this, "MyTypeface"), 0, string.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Needs actionBar, which loadActionBar sets.
		actionBar.setTitle(string);

		ArrayList<String> pseudoTitle = new ArrayList<String>();
		ArrayList<String> pseudoResource = new ArrayList<String>();
		ArrayList<Integer> pseudoResID = new ArrayList<Integer>();
		
		String stringArray = arrayName.toLowerCase().replace(" system", "");
		if (stringArray != null) {

			// Using identifier to get its respective file name..
			int arrayResID = getResources().getIdentifier(stringArray, "array",
					getPackageName());
			String[] array = getResources().getStringArray(arrayResID);
			for (int i = 0; i < array.length; i++) {
				// Each item is split on '#'. Column 0 is a drawable name, used for both the image
				// and the resource text, and column 1 is the description. An item without '#' has
				// no column 1 and throws.
				String[] columns = array[i].split("#");

				// resolving the drawable resource ID from its name
				int imageRes = getResources().getIdentifier(columns[0],
						"drawable", getPackageName());

				// handling missing illustrations
				if (imageRes == 0) {
					// getIdentifier returns 0 when no drawable has that name, so the placeholder
					// is stored, and setData treats it as a missing illustration.
					pseudoResID.add(R.drawable.no_icon);
				} else {
					pseudoResID.add(imageRes);
				}
				pseudoTitle.add(columns[1]);
				pseudoResource.add(columns[0]);

			}
		}

		// Converts the lists to arrays of equal length, so one index selects a matching
		// description, resource and image.
		descs = pseudoTitle.toArray(new String[pseudoTitle.size()]);
		resources = pseudoResource.toArray(new String[pseudoResource.size()]);
		imageIDs = pseudoResID.toArray(new Integer[pseudoResID.size()]);
	}

	public void loadActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.ic_home_icon);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	public void setData(int position) {

		// setting up data ( illustration and detail)
		desc.setText(descs[position]);
		resource.setText(resources[position]);
		// The Integer is unboxed and compared as a number; a placeholder entry opens AboutActivity
		// instead of setting an image.
		if (imageIDs[position] == noImage) {

			Intent intent = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent);

		} else {

			image.setImageResource(imageIDs[position]);
		}

		// after setting up the image, attach the ImageAttacher
		// to it to enable zooming
		usingSimpleImage(image);

	}

	public void showToast(String title) {

		// creating a toast simple message
		Context context = getApplicationContext();
		View layout = getLayoutInflater().inflate(R.layout.toast_layout, null);
		Toast toast = new Toast(context);
		TextView textToast = (TextView) layout.findViewById(R.id.textToast);
		textToast.setText(title + " illustration saved");

		toast.setView(layout);
		// Placed at the bottom, offset 80 pixels up from the edge.
		toast.setGravity(Gravity.BOTTOM, 0, 80);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();

	}

	public boolean savingData(String desc, String resource) {
		// writes the resource into a private internal file named after the description
		try {
			// MODE_PRIVATE overwrites any existing file of that name, so bookmarking the same
			// description twice leaves one file with the latest text; BookmarkAdapter deletes it
			// by this same name.
			FileOutputStream fos = openFileOutput(desc, Context.MODE_PRIVATE);
			fos.write(resource.getBytes());
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after any write error, so no toast is shown.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override // overriding this method to be able to handle action bar icon
				// click
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home: // user onBackPressed to go back to previous
								// page
			onBackPressed();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.menu_bookmark:

			Intent intent = new Intent(getApplicationContext(),
					BookmarkActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		case R.id.menu_search:

			Intent intent1 = new Intent(getApplicationContext(),
					SearchActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		case R.id.menu_about:

			Intent intent2 = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		case R.id.menu_share:

			String appName = "Atlas of Human Anatomy - Internal Organs and Vessels";
			
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, appName);
			sendIntent.setType("text/plain");
			// A chooser lets the user pick which app receives the plain-text app name.
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getText(R.string.send_to)));
			break;

		case R.id.menu_exit:

			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME); // only go to home,
															// not splashscreen
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Opens the home screen without finishing this activity.
			startActivity(homeIntent);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		}
		// Every case, handled or not, still ends in the superclass call, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Registered on the attacher but takes no action on zoom or pan changes.
	 */
	private class MatrixChangeListener implements
			ImageAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
			
		}
	}

	private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {

		}
	}


	public void usingSimpleImage(ImageView imageView) {
		// A new attacher is created for the same ImageView each time setData runs.
		ImageAttacher mAttacher = new ImageAttacher(imageView);
		// MAX_ZOOM and MIN_ZOOM are static, so these limits apply to every attacher, not only this
		// one.
		ImageAttacher.MAX_ZOOM = 2.0f; // Double the current Size
		ImageAttacher.MIN_ZOOM = 1.0f; // The current Size
		
		MatrixChangeListener mMaListener = new MatrixChangeListener();
		mAttacher.setOnMatrixChangeListener(mMaListener);
		
		PhotoTapListener mPhotoTap = new PhotoTapListener();
		mAttacher.setOnPhotoTapListener(mPhotoTap);
	}
	
	@Override
	public void onBackPressed() {
		// after pressing back button, we want the transition is set up like
		// right to left transition
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
		System.gc();
	}

	@Override
	public void onDismissScreen(Ad ad) {
	    Log.d(LOG_TAG, "onDismissScreen");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	    String errorReason = "onFailedToReceiveAd (" + errorCode + ")";
	    Log.d(LOG_TAG, errorReason);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	    Log.d(LOG_TAG, "onLeaveApplication");
	}

	@Override
	public void onPresentScreen(Ad ad) {
	    Log.d(LOG_TAG, "onPresentScreen");
	}

	@Override
	public void onReceiveAd(Ad ad) {
	    Log.d(LOG_TAG, "onReceiveAd");
	    
	    // Shows the interstitial as soon as one requested by getAdView has loaded.
	    if (interstitialAd.isReady()) {
	      interstitialAd.show();
	    }
	}
}
