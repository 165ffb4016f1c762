package soltara.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import soltara.http.HttpRequestUtil;
import soltara.util.MyLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns each PassParameter call into its HttpRequestUtil request, adding the fields every request
 * takes:
 * <ul>
 * <li>AWS: the site id, meta-data "website" (the token is made from it and the user code);</li>
 * <li>AUC: the user code, a random id made once per install and kept;</li>
 * <li>AUID/AUN: the user id and the UserSet text given to loginAccount ("" before);</li>
 * <li>ASUC: 1 when the previous request was answered, else 0; ALOG: 1 while a user is logged in;</li>
 * <li>page addresses: app_url (setWebsiteAppurl) + the uri the caller gives.</li>
 * </ul>
 * Requests go out one at a time on a background thread to website_url. Nothing is sent before
 * getInstance(context) and setWebsiteAppurl, nor while the fetched configuration says istrack 0.
 */
public class PassParameterTools {
	private static final String PLATFORM = "android";
	private static final String PREFS = "soltara";
	private static final String KEY_USER_CODE = "user_code";
	private static final String KEY_FIRST_START = "first_start";
	private static final String KEY_LAST_START = "last_start";
	private static final String KEY_MODEL = "model";
	private static final String KEY_USERS = "users";
	private static final String KEY_LAST_USER = "last_user";

	private static final PassParameterTools INSTANCE = new PassParameterTools();
	private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "soltara-send");
		thread.setDaemon(true);
		return thread;
	});

	private static Context context;
	private static String websiteUrl;
	private static String appUrl = "";
	private static Parameter parameter;
	private static volatile boolean lastAnswered = true;

	// 应用与设备信息，getInstance 时读取
	private static String userCode;
	private static String site = "";
	private static String version = "";
	private static String avk = "";
	private static String ach = "";
	private static String screen = "";

	private static String userId = "";
	private static String userName = "";

	// 页面与计时
	private static String currentPage = "";
	private static String currentTitle = "";
	private static String referer = "";
	private static long pageEntryTime;
	private static long appStartTime;
	private static final Map<String, Long> persistEntryTimes = new HashMap<>();
	private static long httpStartTime;
	private static long tcpStartTime;
	private static long firstByteTime;

	private PassParameterTools() {
	}

	/**
	 * Keeps the application context of the first non-null context and reads the app and device
	 * fields from it.
	 */
	public static synchronized PassParameterTools getInstance(Context ctx) {
		if (context == null && ctx != null) {
			context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
			SharedPreferences sp = prefs();
			userCode = sp.getString(KEY_USER_CODE, null);
			if (userCode == null) {
				userCode = UUID.randomUUID().toString().replace("-", "");
				sp.edit().putString(KEY_USER_CODE, userCode).apply();
			}
			readAppInfo();
		}
		return INSTANCE;
	}

	/**
	 * @param website_url the tracking server address the requests go to
	 * @param app_url     the prefix of this app's page addresses
	 */
	public static void setWebsiteAppurl(String website_url, String app_url) {
		if (website_url == null || website_url.isEmpty()) {
			websiteUrl = null;
		} else if (website_url.indexOf('?') < 0) {
			websiteUrl = website_url + "?";
		} else {
			websiteUrl = website_url.endsWith("?") || website_url.endsWith("&") ? website_url : website_url + "&";
		}
		appUrl = app_url == null ? "" : app_url;
	}

	/**
	 * Fetches the configuration (meta-data "linkurl") in the background; istrack 0 stops sending.
	 */
	public static void getAutoData() {
		if (context == null) {
			return;
		}
		SENDER.execute(() -> {
			try {
				String json = HttpRequestUtil.ParameterHttp(context);
				if (json != null) {
					parameter = new Gson().fromJson(json, Parameter.class);
				}
			} catch (RuntimeException e) {
				MyLog.e("getAutoData: " + e);
			}
		});
	}

	public static void startAppParameter() {
		final long now = System.currentTimeMillis();
		appStartTime = now;
		final String ref = referer;
		// AMAC: the MAC address cannot be read on current Android, so it goes empty
		send(c -> {
			SharedPreferences sp = prefs();
			long first = sp.getLong(KEY_FIRST_START, now), last = sp.getLong(KEY_LAST_START, 0);
			boolean change = !Build.MODEL.equals(sp.getString(KEY_MODEL, Build.MODEL));
			sp.edit().putLong(KEY_FIRST_START, first).putLong(KEY_LAST_START, now)
					.putString(KEY_MODEL, Build.MODEL).apply();
			return HttpRequestUtil.startApp(c.url, c.site, androidId(), "", c.userCode, PLATFORM, imei(),
					c.userCode, String.valueOf(now), ref, avk, ach, Build.MODEL, sys(), screen, operator(),
					network(), cpu(), String.valueOf(first), last == 0 ? "" : String.valueOf(last), c.version,
					c.suc, c.log, change, c.userId, c.userName, imei());
		});
	}

	/** AET: how long the app was used, in ms */
	public static void closeAppParameter() {
		final String used = String.valueOf(since(appStartTime));
		final String ref = referer;
		send(c -> HttpRequestUtil.closeApp(c.url, c.site, c.userCode, PLATFORM, imei(), ref, used, ach,
				Build.MODEL, sys(), screen, operator(), network(), String.valueOf(prefs().getLong(KEY_FIRST_START, 0)),
				String.valueOf(prefs().getLong(KEY_LAST_START, 0)), c.version, c.suc, c.log, c.userId,
				c.userName));
	}

	public static void pageShow() {
		pageTag("pageshow");
	}

	public static void pageLoad() {
		pageTag("pageload");
	}

	private static void pageTag(final String action) {
		final String page = currentPage;
		final String title = currentTitle;
		send(c -> HttpRequestUtil.getPageTag(c.url, c.site, c.userCode, PLATFORM, c.version, action, page,
				title, c.now, screen, c.suc, c.log, c.userId, c.userName, ach, avk));
	}

	/**
	 * @param timeStamp when the page was entered (ms); 0 means now. Exit reports the stay from it.
	 */
	public static void entryPageParameter(String titleName, String uri, long timeStamp) {
		if (!currentPage.isEmpty()) {
			referer = currentPage;
		}
		currentPage = pageUrl(uri);
		currentTitle = nn(titleName);
		pageEntryTime = timeStamp > 0 ? timeStamp : System.currentTimeMillis();
		sendEntryPage();
	}

	public static void exitPageParameter(String titleName, String uri) {
		String page = pageUrl(uri);
		sendExitPage(nn(titleName), page, page.equals(currentPage) ? since(pageEntryTime) : 0);
	}

	private static void sendEntryPage() {
		final String ref = referer;
		final String page = currentPage;
		send(c -> HttpRequestUtil.entryPage(c.url, c.site, c.userCode, PLATFORM, ref, imei(), page, c.version,
				c.suc, c.log, c.userId, c.userName));
	}

	/** AET: the stay on the page, in ms */
	private static void sendExitPage(final String title, final String page, final long stay) {
		send(c -> HttpRequestUtil.exitPage(c.url, c.site, c.userCode, PLATFORM, title, page,
				String.valueOf(stay), c.version, c.suc, c.log, c.userId, c.userName));
	}

	/**
	 * ACLE: eventID::id::label::param, then the EventProperty text.
	 */
	public static void eventAnalysisParameter(String eventID, String id, String label, String param,
			EventProperty epro) {
		final String ref = currentPage;
		final String event = join(eventID, id, label, param) + pro(epro);
		send(c -> HttpRequestUtil.entryEventAnalysis(c.url, c.site, c.userCode, PLATFORM, ref, event,
				c.version, c.suc, c.log, c.userId, c.userName));
	}

	/**
	 * ACLE: titleName::ID::page::pageTitle, then the EventProperty text. The entry time is kept
	 * per ID for persistExitParameter.
	 */
	public static void persistEntryParameter(String titleName, String ID, String uri, String pageTitle,
			EventProperty epro) {
		synchronized (persistEntryTimes) {
			persistEntryTimes.put(nn(ID), System.currentTimeMillis());
		}
		final String ref = currentPage;
		final String what = join(titleName, ID, pageUrl(uri), pageTitle) + pro(epro);
		send(c -> HttpRequestUtil.entryPersistAnalysis(c.url, c.site, c.userCode, PLATFORM, ref, what,
				c.version, c.suc, c.log, c.userId, c.userName));
	}

	/**
	 * AACT: titleName::page::param, ACEVT: the ID, AET: ms since its persistEntryParameter (0 if none).
	 */
	public static void persistExitParameter(String titleName, String ID, String uri, String param) {
		Long entry;
		synchronized (persistEntryTimes) {
			entry = persistEntryTimes.remove(nn(ID));
		}
		final String action = join(titleName, pageUrl(uri), param);
		final String type = nn(ID);
		final String stay = String.valueOf(entry == null ? 0 : since(entry));
		send(c -> HttpRequestUtil.exitPersistAnalysis(c.url, c.site, c.userCode, PLATFORM, action, type,
				stay, c.version, c.suc, c.log, c.userId, c.userName));
	}

	/**
	 * From now on requests carry userID (AUID) and the UserSet text (AUN). ANEWM is 1 the first
	 * time this user logs in on this install, ANEWLOGM 1 when it is not the user of the last login.
	 */
	public static void loginAccount(UserSet us, String userID) {
		userId = nn(userID);
		userName = us == null ? "" : us.getUserPro();
		if (context == null) {
			return;
		}
		SharedPreferences sp = prefs();
		Set<String> users = new HashSet<>(sp.getStringSet(KEY_USERS, new HashSet<>()));
		final String newMember = users.add(userId) ? "1" : "0";
		final String newLogin = userId.equals(sp.getString(KEY_LAST_USER, null)) ? "0" : "1";
		sp.edit().putStringSet(KEY_USERS, users).putString(KEY_LAST_USER, userId).apply();
		final String page = currentPage;
		send(c -> HttpRequestUtil.getUserName(c.url, c.site, c.userCode, PLATFORM, c.now, newMember, newLogin,
				page, c.version, c.suc, c.log, c.userId, c.userName));
	}

	/** ACLE: viewgoods:: and the goods fields in the order given */
	public static void appViewgoods(String id, String name, String category, String brand, String price,
			String quantity, String url, String image_url, String sku, String spec, String extend) {
		final String goods = "viewgoods::" + join(id, name, category, brand, price, quantity, url, image_url,
				sku, spec, extend);
		send(c -> HttpRequestUtil.viewGoods(c.url, c.site, c.userCode, PLATFORM, goods, c.version, c.suc,
				c.log, c.userId, c.userName));
	}

	// The shopping calls below send AEBUY as the action name, then their arguments in the order
	// given, joined by "::" (HttpRequestUtil's slots filled in that order); AST is the time.

	public static void appAddcartitem(String id, String name, String price, String quantity) {
		send(c -> HttpRequestUtil.addCartItem(c.url, c.site, c.userCode, PLATFORM, nn(id), nn(name),
				nn(price), nn(quantity), c.now, c.version, c.suc, c.log));
	}

	public static void appCheckoutcart() {
		send(c -> HttpRequestUtil.checkoutCart(c.url, c.site, c.userCode, PLATFORM, c.now, c.version, c.suc,
				c.log));
	}

	/** usercode, when given, is sent as the user code (AUC) of this order */
	public static void appAddorder(String id, String price, String status, String payType, String couponID,
			String address, String extend, String usercode) {
		final boolean own = usercode == null || usercode.isEmpty();
		send(c -> HttpRequestUtil.addOrder(c.url, c.site, own ? c.userCode : usercode, PLATFORM, nn(id), nn(price),
				nn(status), nn(payType), nn(couponID), nn(address), nn(extend), c.now, c.version, c.suc, c.log));
	}

	public static void appAddorderitem(String id, String itemid, String name, String price, String quantity) {
		send(c -> HttpRequestUtil.addOrderItem(c.url, c.site, c.userCode, PLATFORM, nn(id), nn(itemid),
				nn(name), nn(price), nn(quantity), c.now, c.version, c.suc, c.log));
	}

	public static void appAddorderpay(String id, String price) {
		send(c -> HttpRequestUtil.addOrderPay(c.url, c.site, c.userCode, PLATFORM, nn(id), nn(price), c.now,
				c.version, c.suc, c.log));
	}

	public static void appAddordercomplate(String id) {
		send(c -> HttpRequestUtil.addOrderComplate(c.url, c.site, c.userCode, PLATFORM, nn(id), c.now,
				c.version, c.suc, c.log));
	}

	public static void appDelcartitem(String id) {
		send(c -> HttpRequestUtil.delcartItem(c.url, c.site, c.userCode, PLATFORM, nn(id), c.now, c.version,
				c.suc, c.log));
	}

	public static void appEmptycart() {
		send(c -> HttpRequestUtil.emptyCart(c.url, c.site, c.userCode, PLATFORM, c.now, c.version, c.suc,
				c.log));
	}

	public static void appDelorderitem(String id, String itemid) {
		send(c -> HttpRequestUtil.delorderItem(c.url, c.site, c.userCode, PLATFORM, nn(id), nn(itemid), c.now,
				c.version, c.suc, c.log));
	}

	public static void appDelorderpay(String id) {
		send(c -> HttpRequestUtil.delorDerPay(c.url, c.site, c.userCode, PLATFORM, nn(id), c.now, c.version,
				c.suc, c.log));
	}

	public static void appDelorder(String id) {
		send(c -> HttpRequestUtil.delorDer(c.url, c.site, c.userCode, PLATFORM, nn(id), c.now, c.version,
				c.suc, c.log));
	}

	/**
	 * AERR: the stack; AERRACT: its first line; AERRPU: the current page; AMNUM: the model.
	 */
	public static void appReportError(String stack) {
		final String error = nn(stack);
		final int end = error.indexOf('\n');
		final String type = end < 0 ? error : error.substring(0, end);
		final String page = currentPage;
		send(c -> HttpRequestUtil.error(c.url, c.site, c.userCode, PLATFORM, error, c.now, c.version, c.suc,
				c.log, c.userId, c.userName, screen, ach, avk, Build.MODEL, page, type));
	}

	public static void getHttpStartTime() {
		httpStartTime = System.currentTimeMillis();
		tcpStartTime = 0;
		firstByteTime = 0;
	}

	public static void getTcpStartTime() {
		tcpStartTime = System.currentTimeMillis();
	}

	public static void getFirstByteTime() {
		firstByteTime = System.currentTimeMillis();
	}

	/**
	 * Reports one HTTP call timed with getHttpStartTime, getTcpStartTime and getFirstByteTime:
	 * AHTTPT start to connection, ATCPT connection to request sent, AFIRBT from then until now,
	 * ACOMPT the caller's total time (ms), AHTTPRC the code, AHTTPERR the code when it is an error,
	 * AST the start time.
	 *
	 * @param code the HTTP response code
	 * @param time the whole call, in ms
	 */
	public static void getHttpTime(String url, int code, int time) {
		final long start = httpStartTime;
		final long connect = span(start, tcpStartTime);
		final long firstByte = span(tcpStartTime, firstByteTime);
		final long rest = firstByteTime > 0 ? since(firstByteTime) : 0;
		final String error = code >= 200 && code < 400 ? "" : String.valueOf(code);
		final String page = currentPage;
		final String title = currentTitle;
		send(c -> HttpRequestUtil.httpConnectTime(c.url, c.site, c.userCode, PLATFORM, title, page, c.version,
				connect, firstByte, rest, time, "", code, error, nn(url), start, c.suc, c.log, c.userId,
				c.userName, screen, ach, avk));
	}

	/** ACLE: the form's id, AST: its address */
	public static void getFormData(String idstr, String urlstr) {
		send(c -> HttpRequestUtil.getFormInfo(c.url, c.site, c.userCode, PLATFORM, c.version, nn(idstr),
				nn(urlstr), screen, c.suc, c.log, c.userId, c.userName, ach, avk));
	}

	public static void formSubmit(String idstr, String urlstr) {
		send(c -> HttpRequestUtil.submitForm(c.url, c.site, c.userCode, PLATFORM, c.version, nn(idstr),
				nn(urlstr), c.suc, c.log, c.userId, c.userName, screen, ach, avk));
	}

	/**
	 * Screen off leaves the current page (exit with its stay), screen on enters it again.
	 */
	public static void setScreenState(boolean online) {
		HttpRequestUtil.AISOFFLINE = online ? "0" : "1";
		if (currentPage.isEmpty()) {
			return;
		}
		if (online) {
			pageEntryTime = System.currentTimeMillis();
			sendEntryPage();
		} else {
			sendExitPage(currentTitle, currentPage, since(pageEntryTime));
		}
	}

	public static String getUserCode() {
		return userCode;
	}

	/**
	 * Appends one address sent to the journal file (journalFile()).
	 */
	public static synchronized void appendJournal(String url) {
		File file = journalFile();
		if (file == null) {
			return;
		}
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(url + "\n");
		} catch (IOException e) {
			MyLog.e("journal: " + e);
		}
	}

	/** files/analysis/Journal.txt of the app, null before getInstance(context) */
	public static File journalFile() {
		return context == null ? null : new File(context.getFilesDir(), "analysis/Journal.txt");
	}

	/** The fields every request takes, read when the call is made. */
	private static final class Common {
		final String url = websiteUrl;
		final String site = PassParameterTools.site;
		final String userCode = PassParameterTools.userCode;
		final String version = PassParameterTools.version;
		final String userId = PassParameterTools.userId;
		final String userName = PassParameterTools.userName;
		final int suc = lastAnswered ? 1 : 0;
		final int log = PassParameterTools.userId.isEmpty() ? 0 : 1;
		final String now = String.valueOf(System.currentTimeMillis());
	}

	/** null (nothing is sent) before getInstance(context) and setWebsiteAppurl, or when tracking is off */
	private static Common common() {
		if (context == null || websiteUrl == null) {
			MyLog.e("not sent: call PassParameter.getInstance(context) and setWebsiteAppurl first");
			return null;
		}
		Parameter p = parameter;
		if (p != null && PassParameter.NOTRACK.equals(p.getIstrack())) {
			return null;
		}
		return new Common();
	}

	/** One request, given the fields every request takes; returns the server's answer or null. */
	private interface Request {
		String to(Common c) throws Exception;
	}

	/** Reads the common fields now and sends on the background thread; nothing when common() is null. */
	private static void send(final Request request) {
		final Common c = common();
		if (c == null) {
			return;
		}
		SENDER.execute(() -> {
			try {
				lastAnswered = request.to(c) != null;
			} catch (Exception e) {
				lastAnswered = false;
				MyLog.e("send: " + e);
			}
		});
	}

	private static void readAppInfo() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			site = meta == null ? "" : String.valueOf(meta.getInt("website"));
			PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = nn(pkg.versionName);
			avk = String.valueOf(pkg.versionCode);
			ach = nn(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
		} catch (PackageManager.NameNotFoundException | RuntimeException e) {
			MyLog.e("app info: " + e);
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screen = dm.widthPixels + "x" + dm.heightPixels;
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String pageUrl(String uri) {
		if (uri == null) {
			return appUrl;
		}
		return uri.contains("://") ? uri : appUrl + uri;
	}

	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append("::");
			}
			sb.append(nn(parts[i]));
		}
		return sb.toString();
	}

	private static String pro(EventProperty epro) {
		return epro == null ? "" : epro.getEventPro();
	}

	private static String nn(String s) {
		return s == null ? "" : s;
	}

	private static long since(long start) {
		return start > 0 ? Math.max(0, System.currentTimeMillis() - start) : 0;
	}

	private static long span(long from, long to) {
		return from > 0 && to >= from ? to - from : 0;
	}

	private static String sys() {
		return "Android " + Build.VERSION.RELEASE;
	}

	private static String cpu() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	@SuppressLint("HardwareIds")
	private static String androidId() {
		return nn(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/** "" without READ_PHONE_STATE */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String imei() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? "" : nn(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static String operator() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : nn(tm.getNetworkOperatorName());
	}

	/** wifi, mobile or none */
	@SuppressLint("MissingPermission")
	private static String network() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "none";
			}
			return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
		} catch (RuntimeException e) {
			return "none";
		}
	}
}
