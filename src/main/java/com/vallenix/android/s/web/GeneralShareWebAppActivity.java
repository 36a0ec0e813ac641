/*
 * Hosts a web page that talks to native code through a JavaScript bridge, and lets the page drive
 * the title bar, sharing, downloads, redirects and payments. Calls from the page arrive as Message
 * objects whose Bundle carries the arguments, and the handle methods act on them. TitleBarDelegate
 * and ShareHelperListener call back into this activity. The left and right bar items either run a
 * url the page supplied or fall back to going back and to sharing. Payments keep the page's
 * callback name in callbackName; the Alipay result comes back through WebMessageHandler and the
 * WeChat result through onResp.
 */
package com.vallenix.android.s.web;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemePlugin.THEME;
import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.s.tutor.TutorDownloadStore;
import com.vallenix.android.s.util.payment.PaymentHelper;
import com.vallenix.android.s.util.payment.PaymentResult;
import com.vallenix.android.uni.data.frog.GeneralShareFrogData;
import com.vallenix.android.uni.data.frog.WebFrogDataWithDownload;
import com.vallenix.android.uni.data.frog.WebFrogDataWithSchema;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.app.client.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Navigator;
import unnamed.CheckedTextBase;
import unnamed.DeviceIdProvider;
import unnamed.FrogTracker;
import unnamed.JsBridge;
import unnamed.MessageHandler;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.NetworkState;
import unnamed.NightModeHelper;
import unnamed.ScreenDimens;
import unnamed.ShareDialog;
import unnamed.ShareInfoApi;
import unnamed.ShareListener;
import unnamed.ShareMessageHandler;
import unnamed.SharedDataCache;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UrlRouter;
import unnamed.UserLogic;
import unnamed.ViewId;

public class GeneralShareWebAppActivity extends BaseWebAppActivity implements
		IWXAPIEventHandler {
	/**
	 * Source of share info. It is set only through setShareInfoUrl, which ignores empty values,
	 * and the share agent reads it when it builds its request.
	 */
	protected String shareInfoUrl;
	@ViewId(R.id.title_bar)
	private TitleBar titleBar;
	private ShareAgent shareAgent;
	/**
	 * Name of the page's payment callback. Each handlePayment call overwrites it, and onResp and
	 * WebMessageHandler use it to report the result.
	 */
	String callbackName = "";
	/**
	 * Url that the left bar item and the back key load instead of navigating back; when it is
	 * empty, back works as usual.
	 */
	private String leftTrigger = "";
	/**
	 * Url the right bar item loads when tapped; handleRightShare empties it so that a tap shares
	 * instead.
	 */
	String rightTrigger = "";
	/**
	 * Replaced by a new bridge on every hideWebView call.
	 */
	protected JsBridge jsBridge;

	private CheckedTextBase titleBarDelegate = new TitleBarDelegate(this);
	private ShareListener shareHelper = new ShareHelperListener(this);
	/**
	 * Built with the no-argument constructor while the activity is constructed, so its messages
	 * run on that thread's looper; the Alipay worker thread posts its result here.
	 */
	Handler handler = new WebMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.titleBar.setLeftDrawableId(R.drawable.selector_bar_item_back);
		// Puts the left item in icon mode, which removes padding and clears the text.
		updateBarItem(true, false);
		titleBar.setLeftText(getString(R.string.back)); // the back shape's word, which updateBarItem cleared
		this.titleBar.setDelegate(this.titleBarDelegate);
	}

	@Override
	protected final void hideWebView() {
		super.hideWebView();
		// A new bridge is made on each call, so handlers registered on an earlier bridge do not
		// carry over.
		this.jsBridge = new JsBridge(this, this.webView);

		JsBridge bridge = this.jsBridge;
		String pageKey = "GeneralShareWebApp";
		ShareMessageHandler handler = new ShareMessageHandler(this);

		// register the handler under its page key, creating the list on first use
		List<MessageHandler> handlers = bridge.handlers.get(pageKey);
		if (handlers == null) {
			handlers = new ArrayList<>();
			bridge.handlers.put(pageKey, handlers);
		}
		handlers.add(handler);
		// Exposes the bridge to page scripts as the global object "WebView".
		this.webView.addJavascriptInterface(jsBridge, "WebView");
	}

	@Override
	protected final String getUrl() {
		String url = getIntentUrl();
		if ((NightModeHelper.isThemeEnabled(this))
				&& (StringUtils2.isNotEmpty(url))
				&& (ThemePlugin.getInstance().getTheme() != THEME.DAY)) {
			// Uses & or ? depending on whether the url already has a query.
			if (url.contains("?"))
				url = String.format("%s&ui=night", url);
			else
				url = String.format("%s?ui=night", url);
		}

		Object[] arrayOfObject = new Object[3];
		NetworkState.getInstance();
		// product id
		arrayOfObject[0] = 111;
		UserLogic.getInstance();
		arrayOfObject[1] = UserLogic.getPhaseId2();
		arrayOfObject[2] = DeviceIdProvider.getInstance().deviceId;
		// Each %d takes an integer argument; String.format throws IllegalFormatConversionException
		// if a phase id or device id of another type is passed.
		String clientParams = String.format(
				"_productId=%d&phaseId=%d&_deviceId=%d", arrayOfObject);
		if (StringUtils2.isNotEmpty(url)) {
			if (url.contains("?"))
				url = String.format("%s&%s", url, clientParams);
			else
				url = String.format("%s?%s", url, clientParams);
		}
		return url;
	}

	private String getIntentUrl() {
		return getIntent().getStringExtra("url");
	}

	@Override
	protected final void onLoadFinished() {
		// Logs entry with the intent url, not the url with the added parameters.
		FrogTracker.getInstance().logWebviewEvent(getIntentUrl(), "enter");
		super.onLoadFinished();
	}

	@Override
	public void onBackPressed() {
		// Order matters here. A left trigger set by the page wins over web history, and the exit
		// is logged and the activity closed only when neither applies.
		if (StringUtils2.isNotEmpty(this.leftTrigger))
			this.webView.loadUrl(this.leftTrigger);
		else if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			FrogTracker.getInstance().logWebviewEvent(getIntentUrl(), "back");
			super.onBackPressed();
		}
	}

	@Override
	public final String getFrogPage() {
		return "webview";
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_general_share_web_app;
	}

	/**
	 * Creates the agent on first use and reuses it. Its share-info request reads shareInfoUrl
	 * through loadPage at request time, and the url it shares is the image url of the fetched
	 * ShareInfo.
	 */
	final ShareAgent getShareAgent() {
		if (shareAgent == null) {
			shareAgent = new ShareAgent() {
				@Override
				protected final ShareInfoApi createShareInfoRequest() {
					return ShareInfoApi.forSource(loadPage());
				}

				@Override
				protected final String buildShareUrl(ShareInfo shareInfo) {
					return shareInfo.getImageUrl();
				}
			};
		}
		return shareAgent;
	}

	protected final String loadPage() {
		return shareInfoUrl;
	}

	private void setShareInfoUrl(String url) {
		if (StringUtils2.isNotEmpty(url)) {
			this.shareInfoUrl = url;
			// Clears the cached share info so the next share fetches it again from the new url; an
			// empty url leaves both the url and the cache as they were.
			getShareAgent().shareInfo = null;
		}
	}

	/**
	 * Switches a bar item between text mode (text style, side margins, icon removed, themed text
	 * color) and icon mode (icon style, no padding, text cleared). Icon mode clears the text, so
	 * callers that want an icon with a label set the label after this call.
	 */
	private void updateBarItem(boolean left, boolean haveText) {
		TextView textView = left ? titleBar.getLeftTextView() : titleBar.getRightTextView();
		if (haveText) {
			textView.setTextAppearance(this, R.style.BarItem_Text);
			textView.setPadding(ScreenDimens.marginNormal, 0,
					ScreenDimens.marginNormal, 0);

			if (left) {
				titleBar.setLeftDrawableId(0);
			} else {
				titleBar.setRightDrawableId(0);
			}
			ThemePlugin.getInstance().applyTextColor(textView,
					R.color.selector_text_bar);
		} else {
			textView.setTextAppearance(this, R.style.BarItem);
			textView.setPadding(0, 0, 0, 0);
			textView.setText("");
		}
	}

	@Override
	public void onReq(BaseReq paramBaseReq) {
		new StringBuilder().append("weixin req ").append(paramBaseReq).toString();
		Logger.trace(this);
	}

	@Override
	public void onResp(BaseResp paramBaseResp) {
		// Maps the WeChat result code to the page callback. Code 0 gives (null, "0"), -2 gives
		// "2", the same argument WebMessageHandler sends for a cancelled Alipay payment, and any
		// other code gives "1".
		switch (paramBaseResp.errCode) {
		case -2:
			this.webView.loadUrl(JsBridge.buildCallbackUrl(callbackName, new Object[] { "2" }));
			break;
		case 0:
			this.webView.loadUrl(JsBridge.buildCallbackUrl(this.callbackName, new Object[] { null,
					"0" }));
			break;
		default:
			this.webView.loadUrl(JsBridge.buildCallbackUrl(callbackName, new Object[] { "1" }));
			break;
		}
		// Stops routing WeChat responses to this activity once one has been reported;
		// handlePayment sets it again before the next request.
		PaymentHelper.eventHandler = null;
	}

	protected final void share() {
		// getUrl returns the intent url with the theme and client parameters added, so that full
		// url is what gets logged.
		FrogTracker.getInstance().log(
				new GeneralShareFrogData(getUrl(), "/click", "Activity",
						"share"));
		// Hands the shown dialog to the listener, whose share callbacks forward to this activity's
		// ShareAgent.
		shareHelper.setDialog(controller.showDialog(ShareDialog.class, null));
	}

	/**
	 * Like most handlers here, it ends by loading the Bundle's "url" into the web view;
	 * handlePayment answers through callbackName instead.
	 */
	public final void handleSetTitle(Message message) {
		this.titleBar.setTitle(message.getData().getString("title"));
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleSetLeftBar(Message message) {
		Bundle data = message.getData();
		this.leftTrigger = data.getString("trigger");
		// The trigger is stored even when the item is hidden, so the back key still loads it after
		// the item is gone.
		if (data.getBoolean("hidden")) {
			titleBar.setLeftVisibility(View.GONE);
		} else {
			titleBar.setLeftVisibility(View.VISIBLE);
			String text = data.getString("text");
			// With no text, the item goes back to the back icon and label as in onCreate. With
			// text, the label is set first and then text mode removes the icon.
			if (StringUtils2.isEmpty(text)) {
				titleBar.setLeftDrawableId(R.drawable.selector_bar_item_back);
				updateBarItem(true, false);
				titleBar.setLeftText(getString(R.string.back));
			} else {
				titleBar.setLeftText(text);
				updateBarItem(true, true);
			}
		}
		this.webView.loadUrl(data.getString("url"));
	}

	public final void handleSetRightBar(Message message) {
		Bundle data = message.getData();
		this.rightTrigger = data.getString("trigger");
		if (data.getBoolean("hidden")) {
			titleBar.setRightVisibility(View.GONE);
		} else {
			titleBar.setRightVisibility(View.VISIBLE);
			// The icon is cleared before either branch, so an item with empty text is visible but
			// shows neither icon nor label.
			titleBar.setRightDrawableId(0);
			String text = data.getString("text");
			if (StringUtils2.isEmpty(text))
				updateBarItem(false, false);
			else {
				titleBar.setRightText(text);
				updateBarItem(false, true);
			}
		}
		this.webView.loadUrl(data.getString("url"));
	}

	public final void handleRightShare(Message message) {
		boolean shown;

		if (!message.getData().getBoolean("hidden"))
			shown = true;
		else
			shown = false;
		// Clears the label first; the shown branch then resets rightTrigger to empty so that a tap
		// on the right item calls share() through TitleBarDelegate.
		this.titleBar.setRightText("");
		if (shown) {
			titleBar.setRightDrawableId(R.drawable.selector_bar_item_share);
			titleBar.setRightVisibility(View.VISIBLE);
			updateBarItem(false, false);
			titleBar.setRightText(getString(R.string.share));
			rightTrigger = "";
		} else {
			titleBar.setRightDrawableId(0);
			titleBar.setRightVisibility(View.GONE);
		}
		if (shown)
			setShareInfoUrl(message.getData().getString("shareInfoUrl"));
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleShareInfo(Message message) {
		setShareInfoUrl(message.getData().getString("shareInfoUrl"));
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleShareInfoAndShare(Message message) {
		setShareInfoUrl(message.getData().getString("shareInfoUrl"));
		this.webView.loadUrl(message.getData().getString("url"));
		// The share-info url is updated before share() runs, so the dialog shares from the new
		// source.
		share();
	}

	public final void handleToast(Message message) {
		ToastUtils.show(message.getData().getString("message"));
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleReload(Message message) {
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleShare(Message message) {
		setShareInfoUrl(message.getData().getString("shareInfoUrl"));
		String type = message.getData().getString("type");
		String packageName = message.getData().getString("pkgName");
		String className = message.getData().getString("activityName");

		// Chooses the share target from "type". Both "Qzone" and "QZone" select Qzone, and any
		// unmatched type falls through to a titled-image share with the given package and activity
		// names.
		if (type.equals("QQ"))
			shareHelper.onShareDefault();
		else if ((type.equals("Qzone")) || (type.equals("QZone")))
			shareHelper.onShareToQzone();
		else if (type.equals("WeChat"))
			shareHelper.onShareToWechatSession();
		else if (type.equals("WeChatTimeline"))
			shareHelper.onShareToWechatTimeline();
		else if (type.equals("SinaWeibo"))
			shareHelper.onShareTextOrImage(packageName, className);
		else {
			shareHelper.onShareTitledImage(packageName, className);
		}

		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleOpenSchema(Message message) {
		String schema = message.getData().getString("schema");
		FrogTracker frogTracker = FrogTracker.getInstance();
		String url = getIntentUrl();
		if (StringUtils2.isNotEmpty("openSchema"))
			frogTracker.log(new WebFrogDataWithSchema(url, schema, "/click",
					"webview", "openSchema"));
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleDownload(Message message) {
		String downloadUrl = message.getData().getString("downloadUrl");
		File file = TutorDownloadStore.findSilentApk();
		String silentApkUrl;
		boolean installed;

		// install the already downloaded apk if it came from the same url
		if (file != null) {
			silentApkUrl = TutorDownloadStore.buildSilentApkUrl(TutorDownloadStore
					.getSilentApkUrl(), file);
			// A stored apk is installed only when its rebuilt url equals downloadUrl exactly. If
			// there is no stored apk or the url differs, the download url is opened through
			// Navigator.
			if ((silentApkUrl != null) && (silentApkUrl.equals(downloadUrl))) {
				Navigator.installApk(this, file.getAbsolutePath());
				installed = true;
			} else {
				installed = false;
			}
		} else {
			installed = false;
		}
		if (!installed) {
			Navigator.openUrl((Context) this, downloadUrl);
		}

		// The download click is logged in both cases.
		FrogTracker frogTracker = FrogTracker.getInstance();
		String pageUrl = getIntentUrl();
		if (StringUtils2.isNotEmpty("download"))
			frogTracker.log(new WebFrogDataWithDownload(pageUrl, downloadUrl, "/click",
					"webview", "download"));
		this.webView.loadUrl(message.getData().getString("url"));
	}

	public final void handleRedirect(Message message) {
		Uri uri = null;

		String schema = message.getData().getString("redirect");
		if (StringUtils2.isNotEmpty(schema)) {
			if (UrlRouter.isWebUrl(schema))
				uri = Uri.parse(getString(R.string.app_scheme)
						+ "://web?url=" + schema);
			else if (UrlRouter.isNativeUrl(schema))
				uri = Uri.parse(schema);
		}
		if (uri != null) {
			// Stores the target paired with 2; a null uri leaves any earlier value in the cache
			// untouched.
			SharedDataCache.getInstance().pendingImage = new Pair(uri, Integer.valueOf(2));
		}
		this.webView.loadUrl(message.getData().getString("url"));

		// The login screen opens whether or not a redirect target was stored.
		Navigator.startLogin(this, "");
	}

	public final void handleRefresh(Message message) {
		this.webView.loadUrl(message.getData().getString("url"));
	}

	/**
	 * Reads the order JSON from "payment", the provider from "type" and the callback name, then
	 * starts Alipay or WeChat. Any other type does nothing, and the page gets no callback.
	 */
	public final void handlePayment(Message paramMessage) {
		Bundle data = paramMessage.getData();
		String str1 = data.getString("payment");
		String str2 = data.getString("type");
		callbackName = data.getString("callback");
		if ("alipay".equals(str2))
			try {
				Map orderInfoMap = JsonParser.fromJson(str1,
						new TypeToken<Map<String, String>>() {
						});

				// alipay expects the order fields sorted as key="value" pairs joined by &
				List orderInfoKeyList = new ArrayList<String>();
				Set keySet = orderInfoMap.keySet();
				orderInfoKeyList.addAll(keySet);

				Collections.sort(orderInfoKeyList);
				StringBuilder builder = new StringBuilder();
				for (Object key : orderInfoKeyList) {
					builder.append(key);
					builder.append("=\"");
					// Only the sign value is URL-encoded, so {"sign":"a b","app_id":"x"} becomes
					// app_id="x"&sign="a+b" after sorting.
					if (StringUtils2.isEqual((String) key, "sign")) {
						String sign = ((String) orderInfoMap.get(key)).toString();
						builder.append(URLEncoder.encode(sign));
					} else {
						builder.append((String) orderInfoMap.get(key));
					}
					builder.append("\"");
					builder.append("&");
				}
				// Removes the trailing &; an empty map gives an empty string.
				if (builder.length() > 0)
					builder.deleteCharAt(builder.length() - 1);
				final String payInfo = builder.toString();
				// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. It
				// sends its raw result string to handler as what 1, and WebMessageHandler reports
				// it to the page.
				Runnable alipayRunnable = new Runnable() {
					@Override
					public final void run() {
						new StringBuilder("call alipay with : ").append(payInfo);
						Logger.trace(this);
						String result = new PayTask(GeneralShareWebAppActivity.this).pay(payInfo);
						Logger.trace(this);
						Message message = new Message();
						message.what = 1;
						message.obj = result;
						handler.sendMessage(message);
					}
				};
				new Thread(alipayRunnable).start();
			} catch (Exception localException) {
				Logger.error(this, "", localException);
				new PaymentResult(400, "alipay");
				webView.loadUrl(JsBridge.buildCallbackUrl(callbackName, new Object[] { "1" }));
			}
		else if ("weixin".equals(str2))
			try {
				Map localMap1 = JsonParser.fromJson(str1,
						new TypeToken<Map<String, String>>() {
						});
				PayReq localPayReq = new PayReq();

				localPayReq.appId = ((String) localMap1.get("appid"));

				localPayReq.partnerId = ((String) localMap1.get("partnerid"));

				localPayReq.prepayId = ((String) localMap1.get("prepayid"));

				localPayReq.nonceStr = ((String) localMap1.get("noncestr"));

				localPayReq.timeStamp = ((String) localMap1.get("timestamp"));

				localPayReq.packageValue = ((String) localMap1.get("package"));

				localPayReq.sign = ((String) localMap1.get("sign"));

				IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,
						localPayReq.appId);
				// The checks run in order: no WeChat app gives "3", an app without API support
				// gives "4", and only after both pass is the request sent.
				if (!iwxapi.isWXAppInstalled()) {
					webView.loadUrl(JsBridge.buildCallbackUrl(callbackName, new Object[] { "3" }));
				} else if (!iwxapi.isWXAppSupportAPI()) {
					webView.loadUrl(JsBridge.buildCallbackUrl(callbackName, new Object[] { "4" }));
				} else {
					iwxapi.registerApp(localPayReq.appId);
					// Registered before sendReq; onResp clears it after reporting the result.
					PaymentHelper.eventHandler = this;
					iwxapi.sendReq(localPayReq);
				}
			} catch (Exception e) {
				Logger.error(this, "", e);
				new PaymentResult(600, "wx start failed");
				webView.loadUrl(JsBridge.buildCallbackUrl(callbackName, new Object[] { "1" }));
			}
	}
}
