/*
 * Hosts a bottom bar of four tab ImageViews and embeds one child activity per tab in a FrameLayout
 * through ActivityGroup's LocalActivityManager. selectTab is the path for every switch: it
 * highlights the chosen tab, clears the container and attaches that child's window. onCreate finds
 * the views, shows tab 1, registers GoHomeReceiver and starts VersionCheckTask. The first onResume
 * decrypts the stored password and sends a login request. Back returns to tab 1 before leaving.
 */
package com.telradex.mall;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telradex.mall.api.ProductDetailRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.home.ClassificationActivity;
import com.telradex.mall.home.HomeActivity;
import com.telradex.mall.my.MyActivity;
import com.telradex.mall.shoppingcart.CartListActivity;
import com.telradex.mall.util.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class MainActivity extends ActivityGroup implements View.OnClickListener, ApiCallback, RequestParams{

	/**
	 * 首页标签
	 */
	private ImageView homeTab = null;
	
	/**
	 * 分类标签
	 */
	private ImageView classifyTab = null;
	
	/**
	 * 购物车标签
	 */
	private ImageView cartTab = null;
	
	/**
	 * 我的信息标签
	 */
	private ImageView myTab = null;
	
	/**
	 * 当前标签
	 */
	private int currentTab;
	/**
	 * 子页面容器
	 */
	private FrameLayout contentContainer;
	
	
	/**
	 * 是否为第一次调用onResume
	 */
	private boolean firstResume = true;
	
	/**
	 * 切换底部tab的广播接收器
	 */
	private BroadcastReceiver goHomeReceiver = new GoHomeReceiver(this);

	
	
	/**
	 * 切换标签
	 * @param tabId
	 */
	final void selectTab(int tabId) {
		// Stored before any view work so onBackPressed sees the new tab. Ids outside 1 to 4 change
		// no background and build no intent, which leaves the container empty.
		currentTab = tabId;
		if (tabId == 1)
		{
			this.homeTab.setBackgroundResource(R.drawable.gnobg_menu1_1);
			this.classifyTab.setBackgroundResource(R.drawable.gnobg_menu5);
			this.cartTab.setBackgroundResource(R.drawable.gnobg_menu3);
			this.myTab.setBackgroundResource(R.drawable.gnobg_menu4);
		}
		else if (tabId == 2)
		{
			this.homeTab.setBackgroundResource(R.drawable.gnobg_menu1);
			this.classifyTab.setBackgroundResource(R.drawable.gnobg_menu5_1);
			this.cartTab.setBackgroundResource(R.drawable.gnobg_menu3);
			this.myTab.setBackgroundResource(R.drawable.gnobg_menu4);
		}
		else if (tabId == 3)
		{
			this.homeTab.setBackgroundResource(R.drawable.gnobg_menu1);
			this.classifyTab.setBackgroundResource(R.drawable.gnobg_menu5);
			this.cartTab.setBackgroundResource(R.drawable.gnobg_menu3_1);
			this.myTab.setBackgroundResource(R.drawable.gnobg_menu4);
		}
		else if (tabId == 4)
		{
			this.homeTab.setBackgroundResource(R.drawable.gnobg_menu1);
			this.classifyTab.setBackgroundResource(R.drawable.gnobg_menu5);
			this.cartTab.setBackgroundResource(R.drawable.gnobg_menu3);
			this.myTab.setBackgroundResource(R.drawable.gnobg_menu4_1);
		}
		
		// Clearing first keeps exactly one child window in the container.
		contentContainer.removeAllViews();
		
		Intent intent = null;
		if (tabId == 1) {
			intent = new Intent(this, HomeActivity.class);
		} else if (tabId == 2) {
			intent = new Intent(this, ClassificationActivity.class).putExtra("ISSHOWLEFT", false);
		} else if (tabId == 3) {
			intent = new Intent(this, CartListActivity.class);
		} else if (tabId == 4) {
			intent = new Intent(this, MyActivity.class);
		}
		
		if(intent!=null){
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The id "subActivity" plus tabId keys each tab's embedded activity in
			// LocalActivityManager, so tab 3 always uses "subActivity3". Its decor view is then
			// added to fill the container.
			Window subActivity = getLocalActivityManager().startActivity("subActivity" + tabId, intent);
			contentContainer.addView(subActivity.getDecorView(),LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		}
	}
	
	/**
	 * Tab switching is done by onHomeClick, onTYClick, onGwcClick and onGrxxClick rather than by
	 * this listener.
	 */
	@Override
	public void onClick(View tab) {
	}

    @Override
    public void onBackPressed() {
        // 按照tab的选择分别处理返回键的点击事件
        if (currentTab != 1) {
            // From tabs 2 to 4, back returns to the home tab. Only from tab 1 does the default
            // back handling run.
            selectTab(1);
        } else {
            super.onBackPressed();
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The container and all four tab views must be found before selectTab(1), which uses all
        // five.
        contentContainer = (FrameLayout) findViewById(R.id.frameContainer);
        
        this.homeTab = (ImageView) findViewById(R.id.mainHome);  
        this.classifyTab = (ImageView) findViewById(R.id.mainTy);  
        this.cartTab = (ImageView) findViewById(R.id.mainGwc);  
        this.myTab = (ImageView) findViewById(R.id.mainGrxx);
        
        selectTab(1);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GOHOMEACTIVITY");
        // Registered here and unregistered in onDestroy. The version check that follows runs as a
        // background task.
        registerReceiver(goHomeReceiver, intentFilter);    
        
        // 检查版本更新
        new VersionCheckTask(this).execute();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	// 注销广播接收器
    	unregisterReceiver(goHomeReceiver);
    }

    /**
     * “个人信息”标签的点击事件
     *
     * @param button “个人信息”标签
     */
    public void onGrxxClick(View button) {
    	selectTab(4);
    }
    
    /**
     * “购物车”标签的点击事件
     *
     * @param button “购物车”标签
     */
    public void onGwcClick(View button) {
    	selectTab(3);
    }
    
    /**
     * “首页”标签的点击事件
     *
     * @param button “首页”标签
     */
    public void onHomeClick(View button) {
    	selectTab(1);
    }
    
	@Override
	protected void onResume() {
		super.onResume();
	
		// firstResume makes the login run once per activity instance, not on every return to the
		// foreground.
		if (firstResume) {
			firstResume = false;
			ProductDetailRequest pd = new ProductDetailRequest(this, this, this);
			
			HashMap<String, String> params = new HashMap<String, String>();
			// USERID falls back to an empty string when it is not stored.
			params.put("username", PreferenceStore.getInstance(this).getString("USERID", ""));
			
			// On any failure in this block the stack trace is printed and no password entry is
			// added, but the request below is still sent.
			try {
				// The key material is the UTF-8 bytes of a fixed string, of which DESedeKeySpec
				// uses the first 24. The stored PASSWORD is Base64 text without line wraps.
				byte[] passwordEncoded = "WX.EM_PORTAL.Encryptor10".getBytes("UTF-8");
				byte[] passwordToBeDecoded = Base64.decode(PreferenceStore.getInstance(this).getString("PASSWORD", ""), Base64.NO_WRAP);
				DESedeKeySpec dks = new DESedeKeySpec(passwordEncoded);
				SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
				SecretKey desKey = skf.generateSecret(dks);
				Cipher cipher;
			
					// Triple DES in ECB mode with PKCS5 padding decrypts the stored bytes, which
					// are then read as UTF-8 into the password parameter.
					cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
			
					cipher.init(Cipher.DECRYPT_MODE, desKey);
					byte[] decryptedPassword = cipher.doFinal(passwordToBeDecoded);
					params.put("password", new String(decryptedPassword, "UTF-8"));
				
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The login is sent with whatever params were built, and results come back through the
			// ApiCallback methods below. Afterwards tab 1 is selected again.
			pd.request("https://www.mall.example/", "ApiHome/Login_Post/", params);	

			// 第一次启动时自动选择首页标签
			selectTab(1);
		}
	}

	@Override
    public final void onResult(ArrayList items) {
		
	}

	@Override
	public final void dismissDialogs() {
		
	}

	/**
     * “分类”标签的点击事件
     *
     * @param button “分类”标签
     */
    public void onTYClick(View button) {
    	selectTab(2);
    }

	/**
	 * Every activity started from here plays the right slide-in enter animation with the remain
	 * exit animation.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

	
}
