/*
 * Activity that runs one search against a content server and lists the results, with the same
 * AdMob, Unity, AppLovin banner fallback as How_To_Use. onCreate builds the query URL from the
 * searchKEY extra or a fixed default, and fetches it on an AsyncTask. showResults then turns the
 * JSON into CardItems for a RecyclerAdapter while filling five lists, one per detail field.
 * Tapping a row reads those lists at the row's adapter position and opens Json_Single_View with
 * the values. Submitting a new query opens a fresh instance of this activity rather than reloading
 * this one.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json_Search extends AppCompatActivity
{
	/**
	 * Filled together by parseResults: index i of each list holds one field of the i-th result, in
	 * the same order as the cards, so one adapter position indexes all five.
	 */
	private ArrayList<String> titles;
	private ArrayList<String> extensions;
	private ArrayList<String> fileUrls;
	private ArrayList<String> descriptions;
	private ArrayList<String> icons;
	private SearchView searchView;
    /**
     * searchUrl is static and so shared across instances. Each new search starts a new instance of
     * this activity, which overwrites it. Each instance shows its own loading dialog.
     */
    private ProgressDialog loadingDialog;
	private static String searchUrl;
	private RecyclerView recyclerView;
	private int selectedPosition;
	private View selectedView;
	private final Json_Search activity = this;
	private FrameLayout adContainer;
	private AdView adView;
	BannerView unityBannerView;
	final Boolean testMode = false;
	final SearchBannerListener unityBannerListener = new SearchBannerListener();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.json_search);
		MobileAds.initialize(this, initializationStatus -> {});
		
		adContainer = findViewById(R.id.ad_view_container);
    	// As in How_To_Use, posting lets the container be measured before the adaptive size is
    	// computed.
    	adContainer.post(() -> loadAdmobBanner());
		
		titles = new ArrayList<>();
		extensions = new ArrayList<>();
		fileUrls = new ArrayList<>();
		descriptions = new ArrayList<>();
		icons = new ArrayList<>();
		
		recyclerView = findViewById(R.id.recycler);
    	final Toolbar toolbar = findViewById(R.id.toolbar);       
		setSupportActionBar(toolbar);
    	String nameKEY;
    	// The query passes through Uri.encode, so spaces and reserved characters are escaped; for
    	// example "tnt gun" becomes search=tnt%20gun. The package name goes in sc, and the host
    	// comes from the content.server system property, falling back to the default.
    	if (getIntent().getExtras() != null) 
		{   
        	Bundle extras = getIntent().getExtras();
        	nameKEY = extras.getString("searchKEY"); 
        	searchUrl = System.getProperty("content.server", "https://content.example")+"/api/json.php?search="+Uri.encode(nameKEY)+"&sc="+getPackageName();
           	TextView toolbarTitle = findViewById(R.id.toolbar_title);
		   	toolbarTitle.setText(nameKEY);
	   	}
		else
		{
			// With no extras the fixed query scp+map is used as written, with + left as it is
			// rather than passed through Uri.encode.
			searchUrl = System.getProperty("content.server", "https://content.example")+"/api/json.php?search=scp+map&sc="+getPackageName();
		}
		setSupportActionBar(toolbar);
		// requireNonNull throws if no action bar is set. The default title is hidden, and the
		// query, when there is one, shows in toolbar_title instead.
		Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);	
	   	searchView = findViewById(R.id.SearchView);
	   	searchView.setOnClickListener(this::expandSearchView);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() 
		{
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				Intent intent = new Intent(activity, Json_Search.class); 
				intent.putExtra("searchKEY", query); 
				startActivity(intent);
				searchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String text) 
			{
				// Typing does nothing; a search runs only on submit.
				return true;
			}

		});
		
    	// ACTION (Search Json Result)
    	fetchSearchResults();
		// action list item selected
		recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener()
    	{
    		// With onSingleTapUp returning true, the detector reports true on the up event of a
    		// tap, so scrolls and flings do not open a result.
    		GestureDetector gestureDetector =
				new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() 
    		{
    			@Override
    			public boolean onSingleTapUp(MotionEvent motionEvent)
    			{
					return true;
    			}
    		});

    		@Override
    		public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event)
			{
    			// The child under the touch point is looked up on every event, before the gesture
    			// check.
    			selectedView = view.findChildViewUnder(event.getX(), event.getY());
    			if (selectedView != null && gestureDetector.onTouchEvent(event))
				{
    				// The adapter position indexes the five parallel lists, which follow the same
    				// order as the cards shown.
    				selectedPosition = view.getChildAdapterPosition(selectedView);
					Intent singleViewIntent = new Intent(Json_Search.this, Json_Single_View.class); 
					singleViewIntent.putExtra("judule", titles.get(selectedPosition));
					singleViewIntent.putExtra("extension", extensions.get(selectedPosition));
					singleViewIntent.putExtra("file_url", fileUrls.get(selectedPosition));
					singleViewIntent.putExtra("deskripsine", descriptions.get(selectedPosition));
					singleViewIntent.putExtra("icone", icons.get(selectedPosition));
					startActivity(singleViewIntent); 	
    			}
    			// Returning false never intercepts, so the RecyclerView still scrolls and its rows
    			// still receive touches.
    			return false;
    		}

    		@Override
    		public void onTouchEvent(RecyclerView view, MotionEvent event)
			{
    			
    		}

    		@Override
    		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
			{
    			
    		}

    	});
		
	}
	
	/**
	 * Same width rule as How_To_Use. Example: a 720 px container at density 2.0 asks for a 360 dp
	 * banner, and a container still at 0 falls back to the screen width.
	 */
	private AdSize computeAdSize() 
    {
        Display dis = getWindowManager().getDefaultDisplay();
        DisplayMetrics met = new DisplayMetrics();
        dis.getMetrics(met);
    	float density = met.density;
    	float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) 
    	{
        	adWidthPixels = met.widthPixels;
        }
    	int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
	
	/**
	 * Replaces whatever the container holds with a new AdView. On a load failure it hides that
	 * view and builds a 320x50 Unity banner inside the unityBanner layout.
	 */
	private void loadAdmobBanner()
	{
		adView = new AdView(this);
    	adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
    	adContainer.removeAllViews();
    	adContainer.addView(adView);
     	AdSize ads = computeAdSize();
    	adView.setAdSize(ads);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
    	adView.setAdListener(new AdListener()
		{
    		// Fall back to a Unity banner when the AdMob banner fails
    		@Override
    		public void onAdFailedToLoad(LoadAdError adError)
    		{
    			adView.setVisibility(View.GONE);
    			UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", testMode);
    			unityBannerView = new BannerView(activity, "banner", new UnityBannerSize(320, 50));
    			unityBannerView.setListener(unityBannerListener);
    			LinearLayout unityBanner = findViewById(R.id.unityBanner);
    			unityBanner.setVisibility(View.VISIBLE); 
    			unityBanner.addView(unityBannerView);
    			unityBannerView.load();
    		}
    	});

    }
	
    private void expandSearchView(View v) 
	{
        searchView.onActionViewExpanded();
    }
	
	private void fetchSearchResults()
	{
        // The dialog is shown before the background request starts. showResults dismisses it
        // whatever the answer.
        showLoadingDialog(this);

        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, String> sendData = new AsyncTask<Void, Void, String>() 
		{
			@Override
			protected String doInBackground(Void... params)
			{

				String res;

				try
				{
					// searchUrl is read on the background thread when the task runs, and the
					// request writes an empty parameter map.
					HttpRequest req = new HttpRequest(searchUrl);
					HashMap<String, String> map = new HashMap<>();
					res = req.send().writeParameters(map).readResponse();
				}
				catch (Exception e)
				{
					// The exception message becomes the response text. Such text is not a JSON
					// object, so hasResults returns false and the toast falls back to "No data".
					res = e.getMessage();
				}
				return res;
			}

			@Override
			protected void onPostExecute(String res)
			{
				// onPostExecute runs on the main thread, so showResults can update views.
				showResults(res);
			}
		};
        sendData.execute();
	}
	
	/**
	 * Returns the num field as text; getString turns numbers into strings, so {"num":0} gives "0".
	 * Text that is not a JSON object, or lacks num, gives "No data".
	 */
	private String parseErrorMessage(String jRes) 
	{
        String results = "No data";
        try 
        {
            JSONObject rJson = new JSONObject(jRes);
            results = rJson.getString("num");
        }
        catch (JSONException e) 
        {
            e.printStackTrace();
        }
        return results;
    }
	
	/**
	 * Returns true only when the response is a JSON object whose info is exactly "success".
	 * Separately, the raw text is searched for "num":0 with no space after the colon, so "num": 0
	 * would not reveal the noresult label.
	 */
	private boolean hasResults(String jRes) 
	{	
        try 
		{
			JSONObject rJson = new JSONObject(jRes);
			if (jRes.contains("\"num\":0")) 
			{
				TextView notfound = findViewById(R.id.noresult);
                notfound.setVisibility(View.VISIBLE);
				notfound.setText(R.string.result_not_found);
            }
			String s_info = rJson.optString("info");
            return s_info.equals("success");
        }
		catch (JSONException e)
		{
            e.printStackTrace();
        }
        return false;
	}
	
	/**
	 * Only an info of "success" is parsed. A JSONException anywhere stops the loop, and the cards
	 * built up to that point are returned.
	 */
	private ArrayList<CardItem> parseResults(String jRes) 
	{
        ArrayList<CardItem> results = new ArrayList<>();
        try 
		{
            JSONObject rJson = new JSONObject(jRes);
			String s_info = rJson.getString("info");
            if (s_info.equals("success")) 
			{
                JSONArray resultArr = rJson.getJSONArray("result");

                for (int i = 0; i < resultArr.length(); i++) 
				{
                    CardItem aCard = new CardItem();
                    JSONObject cur = resultArr.getJSONObject(i);
                    aCard.setTitle(cur.getString("judule"));
                    aCard.setType(cur.getString("typeMCPE"));
					aCard.setImageUrl(cur.getString("icone"));
					titles.add(cur.getString("judule"));
					extensions.add(cur.getString("extension"));
					fileUrls.add(cur.getString("file_url"));
					descriptions.add(cur.getString("deskripsine"));
					icons.add(cur.getString("icone"));
                    results.add(aCard);
                }
            }

        }
		catch (JSONException e)
		{
            e.printStackTrace();
        }
        return results;
    }
	
	/**
	 * The field is nulled only when the dialog was showing. A dialog the user already cancelled
	 * stays referenced but hidden.
	 */
	private void dismissLoadingDialog()
	{
		try 
		{
			if (loadingDialog != null) 
			{
				if (loadingDialog.isShowing()) 
				{
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * ProgressDialog.show already displays the new dialog. The isShowing check only matters for a
	 * kept dialog that the user has cancelled.
	 */
	private void showLoadingDialog(Context context)
	{
		try 
		{
			// One dialog is reused while the field is non-null.
			if (loadingDialog == null)
			{
				loadingDialog = ProgressDialog.show(context, "Loading...", "Please Wait...");
				loadingDialog.setCancelable(true);
			}
			if (!loadingDialog.isShowing()) 
			{
				loadingDialog.show();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showResults(String jRes) 
	{	
		// Every answer closes the dialog. A response other than success shows a toast instead.
		dismissLoadingDialog();
		if (hasResults(jRes)) 
		{
			ArrayList<CardItem> allCard = parseResults(jRes);
			// Success with no matches, such as {"info":"success","num":0,"result":[]}, shows the
			// noresult label and still sets an empty adapter.
			RecyclerAdapter rAdapter = new RecyclerAdapter(Json_Search.this, allCard);
    		recyclerView.setAdapter(rAdapter);
    		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
		}
		else
		{
    		Toast.makeText(this, parseErrorMessage(jRes), Toast.LENGTH_SHORT).show();
    	}

	}
	
	/**
	 * As in How_To_Use, only a failed Unity load acts, by revealing the AppLovin view and asking
	 * it for an ad.
	 */
	private class SearchBannerListener implements BannerView.IListener
	{
		public void onBannerLoaded(BannerView bannerView) 
		{

		}

		// Fall back to the AppLovin banner when the Unity banner fails
		public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) 
		{ 
			unityBannerView.setVisibility(View.GONE);
			final AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
			applovinBanner.setVisibility(View.VISIBLE);
			applovinBanner.loadNextAd();
		}

		public void onBannerClick(BannerView bannerView)
		{

		}

		public void onBannerLeftApplication(BannerView bannerView) 
		{

		}

	}
	
	@Override
	protected void onDestroy() 
	{
	  	// adView is null until the posted loadAdmobBanner runs, so every hook checks it before
	  	// use.
	  	if (adView != null) 
	  	{
	    	adView.destroy();
	  	}
  		super.onDestroy();
	}

	@Override
	public void onPause() 
	{
  		if (adView != null) 
  		{
    		adView.pause();
  		}
  		super.onPause();
	}

	@Override
	public void onResume() 
	{
  		super.onResume();
  		if (adView != null) 
  		{
    		adView.resume();
  		}
	}	

}
