/*
 * Hosts the acrostic poem form. onCreate binds the views, attaches a banner ad and preloads an
 * interstitial ad. Tapping create validates the text and the three spinner choices, checks
 * connectivity, then runs a background query whose HTML result fills the result view and reveals
 * the copy button. The chosen values are kept in fields that the query task reads, and back must
 * be pressed twice within two seconds to exit.
 */
package com.mj.acrostic.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ast.info.ChannelTools;
import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.mj.acrostic.service.AcrosticService;
import com.mj.poem.va.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Shared log tag for this activity and both ad listeners.
	 */
	static final String TAG = MainActivity.class.getSimpleName();
	
	private AcrosticService service = new AcrosticService();
	private FrameLayout frameLayout;
	private ImageView copyView;
	private ProgressBar progressBar;
	private EditText wordsInput;
	private Spinner numSpinner;
	private Spinner typeSpinner;
	private Spinner yayunSpinner;
	private Button createButton;
	private TextView resultView;
	
	/**
	 * Filled by the create click just before the query task starts; doInBackground reads them from
	 * a worker thread.
	 */
	private String words;
	private String num;
	private String type;
	private String yayun;
	
	private Button offersButton;
	private BDBannerAd bannerAd;
	private RelativeLayout bannerContainer; 
	
	/**增加插屏广告*/
    private BDInterstitialAd interstitialAd;
    
    /** 再按一次退出程序 */
	volatile boolean exitPending = false;
	private TimerTask exitTask;
    
    @Override
    protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    }

	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ChannelTools.init(this);
		
		setContentView(R.layout.activity_main);
		
		frameLayout = findViewById(R.id.acrostic_framelayout);
		
		wordsInput = findViewById(R.id.acrostic_words_edt);
		numSpinner = findViewById(R.id.acrostic_num_spinner);
		typeSpinner = findViewById(R.id.acrostic_type_spinner);
		yayunSpinner = findViewById(R.id.acrostic_yayuntype_spinner);
		createButton = findViewById(R.id.acrostic_create_btn);
		progressBar = findViewById(R.id.acrostic_query_progressbar);
		copyView = findViewById(R.id.acrostic_copy);
		
		resultView = findViewById(R.id.acrostic_result);
		
		offersButton = findViewById(R.id.appOffersButton);
        
		frameLayout.setOnClickListener(this);
		createButton.setOnClickListener(this);
		copyView.setOnClickListener(this);
		
		offersButton.setOnClickListener(this);
		
		// 创建广告View
		bannerAd = new BDBannerAd(this, "YOUR_APPX_APP_ID", "YOUR_APPX_BANNER_AD_ID");
		// 设置广告监听者
		bannerAd.setAdListener(new AdBannerLogListener(this));

		bannerContainer = findViewById(R.id.appx_banner_container);
		// The banner view lives in this container and reports its events through
		// AdBannerLogListener.
		bannerContainer.addView(bannerAd);
		
		/**增加插屏广告调用*/
		interstitialAd = new BDInterstitialAd(this, "YOUR_APPX_APP_ID", "YOUR_APPX_INTERSTITIAL_AD_ID");
		interstitialAd.setAdListener(new AdInterstitialLogListener(this));
		// Loaded up front; onClick only calls showAd.
		interstitialAd.loadAd();
	}
	
	@Override
	public void onClick(View v){
		
		// A tap on the frame layout or the offers button only shows the interstitial; create and
		// copy do the app's own work.
		switch(v.getId()){
		case R.id.acrostic_framelayout:
			/**切换到广告试试*/
            interstitialAd.showAd();
			
			break;
		case R.id.appOffersButton:
			/**切换到广告试试*/
            interstitialAd.showAd();
			
			break;
			
		case R.id.acrostic_create_btn:
			
			// 藏姓名串
			words = wordsInput.getText().toString();
			// Validation stops at the first missing value with a toast, so the previous result
			// stays on screen until all four values pass.
			if(words == null || words.equals(""))
			{
				Toast.makeText(getApplicationContext(), R.string.acrostic_words_hint, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 诗句字数
			num = (String) numSpinner.getSelectedItem();
			if(num == null || num.equals(""))
			{
				Toast.makeText(getApplicationContext(), R.string.acrostic_num_prompt, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 诗句类型
			type = (String) typeSpinner.getSelectedItem();
			if(type == null || type.equals(""))
			{
				Toast.makeText(getApplicationContext(), R.string.acrostic_type_prompt, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 押韵类型
			yayun = (String) yayunSpinner.getSelectedItem();
			if(yayun == null || yayun.equals(""))
			{
				Toast.makeText(getApplicationContext(), R.string.acrostic_yayuntype_prompt, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 初始化为空
			resultView.setText("");
			
			// 没网络
			ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			// Counts as online only when an active network exists, is connected and is in the
			// CONNECTED state; a missing ConnectivityManager also counts as offline.
			boolean hasNetWork = false;
			if(connectivityManager != null) { 
				NetworkInfo actNetInfo = connectivityManager.getActiveNetworkInfo();
				if((actNetInfo!=null) && (actNetInfo.isConnected() && (actNetInfo.getState() == NetworkInfo.State.CONNECTED))) { 
					hasNetWork = true;
				}
			}
			if(!hasNetWork)
			{
				Toast.makeText(getApplicationContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// 生成
			progressBar.setVisibility(View.VISIBLE);
			// The empty-string argument is never read, because the task takes words, num, type and
			// yayun from the fields; onPostExecute hides the progress bar again.
			new AcrosticQueryTask().execute("");
			break;
        case R.id.acrostic_copy:
        	
			// Copies only when there is text; resultView holds rendered text, so the HTML markup
			// is not copied.
			String content = resultView.getText().toString();
			if(content != null && !content.equals(""))
			{
				//获取剪贴板管理器：   
            	ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);   
				cm.setText(content);
				Toast.makeText(getApplicationContext(), R.string.acrostic_copy_success, Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;	
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// A second back press within the two-second window finishes the activity; the first press
		// sets exitPending and schedules ExitResetTask on a new Timer to clear it.
		if (exitPending) {
			finish();
		} else {
			exitPending = true;
			Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			exitTask = new ExitResetTask(this, timer);
			timer.schedule(exitTask, 2000L);
		}
	}
	
	/**
	 * Runs the service query off the UI thread, then updates the views in onPostExecute on the UI
	 * thread.
	 */
	public final class AcrosticQueryTask extends AsyncTask
    {

        @Override
        protected final Object doInBackground(Object[] params)
        {
            return service.queryAcrostic(words, num, type, yayun);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
        	String result = (String)obj;
        	progressBar.setVisibility(View.GONE);
        	
        	// A null or empty reply counts as failure: the copy button is hidden and an error
        	// toast is shown, while the cleared result view stays empty.
        	if(result == null || result.equals(""))
        	{
        		copyView.setVisibility(View.GONE);
        		Toast.makeText(getApplicationContext(), R.string.acrostic_error1, Toast.LENGTH_SHORT).show();
        		
        	}else
        	{
        		copyView.setVisibility(View.VISIBLE);
        		// Html.fromHtml renders the reply's markup, so its tags format the poem instead of
        		// showing as text.
        		resultView.setText(Html.fromHtml(result));
        	}
        }
    }
	
}
