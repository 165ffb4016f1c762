/*
 * Builds analytics report URLs and sends them to a report address with HTTP GET, returning the
 * server's reply text or null. The events covered are app start and close, pages, cart, orders,
 * errors, touches, network timing and forms. Each report method first stores its address in the
 * thread-local reportUrl and then calls httpRequest on the same thread, which reads it, so the set
 * must come first. Keys and values are joined with {url=} and {url&} markers; the whole string is
 * URL-encoded and those encoded markers are then turned back into = and &, so only the values stay
 * escaped. The event report methods each carry a daily hashed token from getToken and a per-call
 * random token from getTokent. uploadFile posts a multipart file to an address built the same way,
 * and a few helpers append lines to a text file.
 */
package soltara.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import soltara.entity.PassParameter;
import soltara.entity.PassParameterTools;
import soltara.util.MyLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class HttpRequestUtil {

	// Each thread's report address: a report method sets it and the request it sends on the same
	// thread reads it, so calls on other threads don't change it in between.
	private static final ThreadLocal<String> reportUrl = new ThreadLocal<String>();
	public static String AISOFFLINE = "0";
	/**
	 * Sent as ASDKVER in each event report and in the upload query; being static, the value is
	 * shared by all threads.
	 */
	private static String sdkVersion = "3.0";

	/**
	 * Reads the app's manifest meta-data and builds a report address from its linkurl and website
	 * entries plus a daily token. It then sends a request with no extra parameters, so the URL
	 * fetched is exactly that address. Returns the reply text, or null when the package is not
	 * found or the request fails.
	 */
	public static String ParameterHttp(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			final Bundle bundle = appInfo.metaData;
			// getInt returns 0 when the website key is absent, so the address then carries
			// website=0 and a token computed for site "0".
			int website = bundle.getInt("website");
			// The linkurl value must already end with "?" or "&", because website= is appended
			// straight after it. The token comes from getTokens, which hashes only the site and
			// the day.
			reportUrl.set(bundle.getString("linkurl") + "website=" + website
					+ "&token=" + getTokens(website + ""));
			// With both arguments empty, httpRequest appends nothing after the stored address.
			return httpRequest("", "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 发送短信
	 */
	public static String sendMessage(String for_name, String phones,
			String userCode, String platform, String content, String serial,
			String contentType, String userId, String userName) {
		String sb = for_name + "AWS{url=}" + phones + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ATOS{url=}"
				+ content + "{url&}ATVR{url=}" + serial + "{url&}AST{url=}"
				+ contentType;
		return "ok";
	}

	// 上传文件
	public static String uploadFileP(String url, File file, String siteId,
			String version, String platform, String userCode, String avk) {
		// The address is set before uploadFile because uploadFile prefixes the thread's stored
		// address to the encoded query.
		reportUrl.set(url);
		// AVUC gets the literal prefix _avk before avk, and AUPLD=1 is fixed. The file itself
		// travels in the POST body, not in this query.
		return uploadFile(file, "AWS{url=}" + siteId + "{url&}AVER{url=}"
				+ version + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}ATP{url=}" + platform + "{url&}AUC{url=}" + userCode
				+ "{url&}AVUC{url=}_avk" + avk + "{url&}AUPLD{url=}1"
				+ "{url&}token{url=}" + getToken(siteId + "", userCode)
				+ "{url&}tokent{url=}" + getTokent());

	}

	// 启动应用
	public static String startApp(String url, String siteId, String androidId,
			String mac, String userCode, String platform, String imei,
			String uniqueValue, String beginTime, String referer, String avk,
			String ach, String mobileType, String sys, String ass,
			String operatorStr, String network, String cpu, String first,
			String lastOpen, String version, int answered, int loggedIn,
			boolean change, String userId, String userName, String imeii) {
		// As in every report method, the address is stored first so the httpRequest call below, on
		// this thread, reads it.
		reportUrl.set(url);
		// The AIMEI value is taken from imeii, AIP is sent with an empty value and ASTART=1 is
		// fixed. AMDT receives the boolean as the text true or false. The second argument is
		// empty, so nothing follows the last value.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
						+ platform + "{url&}AUC{url=}" + userCode
						+ "{url&}AIMEI{url=}" + imeii + "{url&}AMAC{url=}" + mac
						+ "{url&}APHOID{url=}" + androidId + "{url&}AUID{url=}"
						+ userId + "{url&}AUN{url=}" + userName
						+ "{url&}AIP{url=}" + "{url&}AST{url=}" + beginTime
						+ "{url&}AFST{url=}" + first + "{url&}ALST{url=}"
						+ lastOpen + "{url&}ARC{url=}" + referer
						+ "{url&}AVUC{url=}_avk" + avk + "{url&}ACH{url=}" + ach
						+ "{url&}AMD{url=}" + mobileType + "{url&}ASY{url=}"
						+ sys + "{url&}ASS{url=}" + ass + "{url&}AOP{url=}"
						+ operatorStr + "{url&}ANET{url=}" + network
						+ "{url&}ACPUS{url=}" + cpu + "{url&}ASTART{url=}1"
						+ "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
						+ loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent() + "{url&}AMDT{url=}" + change, "");
	}

	// 关闭应用步骤
	public static String closeApp(String url, String siteId, String userCode,
			String platform, String imei, String referer,
			String usedTime, String ach, String mobileType, String sys,
			String ass, String operatorStr, String network, String first,
			String lastOpen, String version, int answered, int loggedIn,
			String userId, String userName) {
		// Same pattern as startApp, but the query marks the end with AEND=1 and sends usedTime as
		// AET instead of the start fields.
		reportUrl.set(url);
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
						+ platform + "{url&}AUC{url=}" + userCode
						+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AIP{url=}" + "{url&}AET{url=}"
						+ usedTime + "{url&}AFST{url=}" + first
						+ "{url&}ALST{url=}" + lastOpen + "{url&}ARC{url=}"
						+ referer + "{url&}ACH{url=}" + ach + "{url&}AMD{url=}"
						+ mobileType + "{url&}ASY{url=}" + sys + "{url&}ASS{url=}"
						+ ass + "{url&}AOP{url=}" + operatorStr + "{url&}ANET{url=}"
						+ network + "{url&}AEND{url=}1" + "{url&}ASUC{url=}"
						+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// 客户端统计流量入口业务
	public static String entryPage(String url, String siteId, String userCode,
			String platform, String referer, String imei, String visitPage,
			String version, int answered, int loggedIn, String userId,
			String userName) {
		reportUrl.set(url);
		// referer goes as ARC and visitPage as ACLE; a null argument here is concatenated as the
		// text null.
		return httpRequest("AWS{url=}" + siteId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ARC{url=}"
				+ referer + "{url&}ACLE{url=}" + visitPage + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 客户端关闭统计流量页面
	public static String exitPage(String url, String siteId, String userCode,
			String platform, String clickAction, String visitPage,
			String stay, String version, int answered, int loggedIn,
			String userId, String userName) {
		reportUrl.set(url);
		// A null clickAction or visitPage becomes an empty value here, while other null arguments
		// would be sent as the text null.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}" + userName
				+ "{url&}ATP{url=}" + platform + "{url&}AACT{url=}"
				+ (clickAction == null ? "" : clickAction) + "{url&}APU{url=}"
				+ (visitPage == null ? "" : visitPage) + "{url&}AET{url=}"
				+ stay + "{url&}AVER{url=}" + version + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 入口
	public static String entryEventAnalysis(String url, String siteId,
			String userCode, String platform, String referer,
			String visitPage, String version, int answered, int loggedIn,
			String userId, String userName) {
		reportUrl.set(url);
		// Builds the same keys in the same order as entryPage.
		return httpRequest("AWS{url=}" + siteId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ARC{url=}"
				+ referer + "{url&}ACLE{url=}" + visitPage + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 入口
	public static String entryPersistAnalysis(String url, String siteId,
			String userCode, String platform, String referer,
			String webSite, String version, int answered, int loggedIn,
			String userId, String userName) {
		reportUrl.set(url);
		// Same layout as entryEventAnalysis, except that ACLE carries webSite.
		return httpRequest("AWS{url=}" + siteId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ARC{url=}"
				+ referer + "{url&}ACLE{url=}" + webSite + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 退出
	public static String exitPersistAnalysis(String url, String siteId,
			String userCode, String platform, String action, String type,
			String stay, String version, int answered, int loggedIn,
			String userId, String userName) {
		reportUrl.set(url);
		// type goes under ACEVT; only action is guarded against null.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}" + userName
				+ "{url&}ATP{url=}" + platform + "{url&}AACT{url=}"
				+ (action == null ? "" : action) + "{url&}ACEVT{url=}" + type
				+ "{url&}AET{url=}" + stay + "{url&}ASDKVER{url=}"
				+ sdkVersion + "{url&}AVER{url=}" + version + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	public static String getUserName(String url, String siteId,
			String userCode, String platform, String time,
			String newMember, String newLoginMember, String visitPage,
			String version, int answered, int loggedIn, String userId,
			String userName) {
		reportUrl.set(url);
		// ANEWM and ANEWLOGM carry the two member values next to the usual user and page fields.
		return httpRequest("AWS{url=}" + siteId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ANEWM{url=}"
				+ newMember + "{url&}ANEWLOGM{url=}" + newLoginMember
				+ "{url&}ACLE{url=}" + visitPage + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 查看商品
	public static String viewGoods(String url, String siteId, String userCode,
			String platform, String visitPage, String version, int answered,
			int loggedIn, String userId, String userName) {
		reportUrl.set(url);
		// visitPage goes as ACLE; unlike entryPage, no ARC referer is sent.
		return httpRequest("AWS{url=}" + siteId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ACLE{url=}"
				+ visitPage + "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
				+ loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 加入购物车
	public static String addCartItem(String url, String siteId,
			String userCode, String platform, String actionType,
			String productId, String productNum, String proPrice,
			String time, String version, int answered, int loggedIn) {

		reportUrl.set(url);
		// The AEBUY value packs the action and its fields with "::". For example, type "1",
		// product "77", count "2" and price "9.9" give addcartitem::1::77::2::9.9. httpRequest
		// turns the encoded "::" back, so the separators arrive unencoded. Unlike the page
		// reports, no AUID or AUN is sent.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addcartitem::" + actionType + "::" + productId + "::"
				+ productNum + "::" + proPrice + "{url&}AST{url=}"
				+ time + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + answered
				+ "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 进入购物车
	public static String checkoutCart(String url, String siteId,
			String userCode, String platform, String time,
			String version, int answered, int loggedIn) {
		reportUrl.set(url);
		// checkoutcart is a bare AEBUY value with no "::" fields after it.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "checkoutcart" + "{url&}AST{url=}" + time
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}AVER{url=}"
				+ version + "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
				+ loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 普通订单流程--步骤1添加订单？
	public static String addOrder(String url, String siteId, String userCode,
			String platform, String actionType, String productId,
			String productNum, String proPrice, String comOrderId,
			String couponCode, String payCode, String time,
			String version, int answered, int loggedIn) {
		reportUrl.set(url);
		// After the addorder tag come seven fields in this order: action, product, count, price,
		// order id, coupon and pay code. A value that itself contains "::" would look like an
		// extra field once decoded.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addorder::" + actionType + "::" + productId + "::"
				+ productNum + "::" + proPrice + "::" + comOrderId + "::"
				+ couponCode + "::" + payCode + "{url&}AST{url=}"
				+ time + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 订单来源商品
	public static String addOrderItem(String url, String siteId,
			String userCode, String platform, String actionType,
			String productId, String productNum, String proPrice,
			String couponCode, String time, String version,
			int answered, int loggedIn) {
		reportUrl.set(url);
		// addorderitem carries five fields: action, product, count, price and coupon.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addorderitem::" + actionType + "::" + productId + "::"
				+ productNum + "::" + proPrice + "::" + couponCode
				+ "{url&}AST{url=}" + time + "{url&}ASDKVER{url=}"
				+ sdkVersion + "{url&}AVER{url=}" + version + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 订单支付
	public static String addOrderPay(String url, String siteId,
			String userCode, String platform, String actionType,
			String couponCode, String time, String version,
			int answered, int loggedIn) {
		reportUrl.set(url);
		// addorderpay carries only the action and the coupon code.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addorderpay::" + actionType + "::" + couponCode
				+ "{url&}AST{url=}" + time + "{url&}AVER{url=}"
				+ version + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
				+ loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 订单完成
	public static String addOrderComplate(String url, String siteId,
			String userCode, String platform, String actionType,
			String time, String version, int answered, int loggedIn) {

		reportUrl.set(url);
		// addordercomplate carries only the action after its tag.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addordercomplate::" + actionType + "{url&}AST{url=}"
				+ time + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除商品
	public static String delcartItem(String url, String siteId,
			String userCode, String platform, String actionType,
			String time, String version, int answered, int loggedIn) {
		reportUrl.set(url);
		// delcartitem carries only the action after its tag.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delcartitem::" + actionType + "{url&}AST{url=}"
				+ time + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + answered
				+ "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 清空购物车
	public static String emptyCart(String url, String siteId,
			String userCode, String platform, String time,
			String version, int answered, int loggedIn) {
		reportUrl.set(url);
		// emptycart is a bare tag like checkoutcart.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "emptycart" + "{url&}AST{url=}" + time
				+ "{url&}AVER{url=}" + version + "{url&}ASDKVER{url=}"
				+ sdkVersion + "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
				+ loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除订单商品
	public static String delorderItem(String url, String siteId,
			String userCode, String platform, String actionType,
			String proPriceId, String time, String version,
			int answered, int loggedIn) {
		reportUrl.set(url);
		// delorderitem carries the action and proPriceId.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delorderitem::" + actionType + "::" + proPriceId
				+ "{url&}AST{url=}" + time + "{url&}ASDKVER{url=}"
				+ sdkVersion + "{url&}AVER{url=}" + version + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除订单支付
	public static String delorDerPay(String url, String siteId,
			String userCode, String platform, String actionType,
			String time, String version, int answered, int loggedIn) {
		reportUrl.set(url);
		// delorderpay carries only the action after its tag.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delorderpay::" + actionType + "{url&}AST{url=}"
				+ time + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + answered
				+ "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除订单
	public static String delorDer(String url, String siteId, String userCode,
			String platform, String actionType, String time,
			String version, int answered, int loggedIn) {
		reportUrl.set(url);
		// delorder carries only the action after its tag.
		return httpRequest("AWS{url=}" + siteId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delorder::" + actionType + "{url&}AST{url=}"
				+ time + "{url&}ASDKVER{url=}" + sdkVersion
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + answered
				+ "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 发生错误
	public static String error(String url, String siteId, String userCode,
			String platform, String errorStr, String time,
			String version, int answered, int loggedIn, String userId,
			String userName, String ass, String ach, String avk,
			String model, String page, String errorType) {
		reportUrl.set(url);
		// The query ends with the key AERR and its "=" marker, and errorStr goes in as the second
		// argument. httpRequest therefore encodes the error text on its own and appends it as
		// AERR's value, so markers or "::" inside the error text are never turned into separators.
		return httpRequest("AWS{url=}" + siteId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}" + ach
				+ "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}" + ass
				+ "{url&}ATP{url=}" + platform + "{url&}AUC{url=}" + userCode
				+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}" + userName
				+ "{url&}AST{url=}" + time + "{url&}ASUC{url=}"
				+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}AERRACT{url=}"
				+ errorType + "{url&}AERRPU{url=}" + page + "{url&}AMNUM{url=}"
				+ model + "{url&}token{url=}"
				+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent() + "{url&}AERR{url=}", errorStr);
	}

	// 杀死异常
	public static String killerror(String url, String siteId, String userCode,
			String platform, String errorStr, String time,
			String version, int answered, int loggedIn, String userId,
			String userName, String ass, String ach, String avk, String model,
			String page, String errorType) {
		reportUrl.set(url);
		// Mirrors error, with keys AKILLACT and AKILLPU, and with errorStr appended as the value
		// of AISKILL.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AST{url=}" + time
						+ "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
						+ loggedIn + "{url&}AKILLACT{url=}" + errorType
						+ "{url&}AKILLPU{url=}" + page + "{url&}AMNUM{url=}"
						+ model + "{url&}token{url=}"
						+ getToken(siteId + "", userCode)
						+ "{url&}tokent{url=}" + getTokent() + "{url&}AISKILL{url=}",
				errorStr);
	}

	// 触屏设备记录x,y坐标
	public static String getTouchPageXY(String url, String siteId,
			String userCode, String platform, String version,
			String clickAction, String visitPage, String xy, String ass,
			int answered, int loggedIn, String userId, String userName,
			String ass2, String ach, String avk) {
		reportUrl.set(url);
		// ASS is sent twice, first from ass2 and later from ass; xy is sent as ACLE.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass2 + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AACT{url=}"
						+ (clickAction == null ? "" : clickAction) + "{url&}APU{url=}"
						+ (visitPage == null ? "" : visitPage) + "{url&}ASS{url=}"
						+ ass + "{url&}ACLE{url=}" + xy + "{url&}ASUC{url=}"
						+ answered + "{url&}ALOG{url=}" + loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// http链接数据流量和时间
	public static String httpConnectTime(String url, String siteId,
			String userCode, String platform, String clickAction,
			String visitPage, String version, long httpTime, long tcpTime,
			long firstByteTime, long completeTime, String readLength,
			int responseCode, String errorCode, String httpUrl,
			long startTime, int answered, int loggedIn, String userId,
			String userName, String ass, String ach, String avk) {
		reportUrl.set(url);
		// The timing longs are written as decimal text. httpUrl is appended last as AHTTPURL's
		// value through the separately encoded second argument, so its "&", "=" and "::" stay
		// percent-encoded and do not split the query.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AACT{url=}"
						+ (clickAction == null ? "" : clickAction) + "{url&}APU{url=}"
						+ (visitPage == null ? "" : visitPage) + "{url&}AHTTPT{url=}"
						+ httpTime + "{url&}ATCPT{url=}" + tcpTime
						+ "{url&}AFIRBT{url=}" + firstByteTime + "{url&}ACOMPT{url=}"
						+ completeTime + "{url&}AGETB{url=}" + readLength
						+ "{url&}AHTTPRC{url=}" + responseCode + "{url&}AHTTPERR{url=}"
						+ errorCode + "{url&}AST{url=}" + startTime
						+ "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
						+ loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent() + "{url&}AHTTPURL{url=}", httpUrl);
	}

	// 事件追踪-获取表单对象
	public static String getFormInfo(String url, String siteId,
			String userCode, String platform, String version,
			String formId, String formUrl, String ass, int answered,
			int loggedIn, String userId, String userName, String ach,
			String avk) {
		reportUrl.set(url);
		// formId is sent as ACLE and formUrl as AST.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}ACLE{url=}" + formId + "{url&}AST{url=}"
						+ formUrl + "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
						+ loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// 元素的事件追踪
	public static String getPageTag(String url, String siteId,
			String userCode, String platform, String version,
			String action, String visitPage, String title,
			String time, String ass, int answered, int loggedIn,
			String userId, String userName, String ach, String avk) {

		reportUrl.set(url);
		// title is sent as ACLE and time as AST; action and visitPage are sent empty when null.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AACT{url=}"
						+ (action == null ? "" : action) + "{url&}APU{url=}"
						+ (visitPage == null ? "" : visitPage) + "{url&}ACLE{url=}"
						+ title + "{url&}AST{url=}" + time
						+ "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
						+ loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// 事件追踪-提交表单
	public static String submitForm(String url, String siteId,
			String userCode, String platform, String version,
			String formId, String formUrl, int answered,
			int loggedIn, String userId, String userName, String ass,
			String ach, String avk) {
		reportUrl.set(url);
		// Builds the same keys in the same order as getFormInfo.
		return httpRequest(
				"AWS{url=}" + siteId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkVersion + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}ACLE{url=}" + formId + "{url&}AST{url=}"
						+ formUrl + "{url&}ASUC{url=}" + answered + "{url&}ALOG{url=}"
						+ loggedIn + "{url&}token{url=}"
						+ getToken(siteId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	/**
	 * Sends a GET to the thread's stored address followed by the encoded param and lastValue. When
	 * the status is 200 it returns the body decoded as UTF-8; any other status or an IOException
	 * gives null.
	 */
	public static String httpRequest(String param, String lastValue) {
		try {
			// Encoding the whole string escapes the markers along with the values. For example,
			// "AWS{url=}1 2{url&}ATP{url=}a&b" becomes
			// "AWS%7Burl%3D%7D1+2%7Burl%26%7DATP%7Burl%3D%7Da%26b".
			param = URLEncoder.encode(param, "UTF-8");
			lastValue = URLEncoder.encode(lastValue, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Turning the encoded markers back gives "AWS=1+2&ATP=a%26b", so an & inside a value stays
		// escaped while the markers become real separators.
		param = param.replaceAll("%7Burl%3D%7D", "=");
		param = param.replaceAll("%7Burl%26%7D", "&");
		// Restores the "::" that the AEBUY values use between their fields.
		param = param.replaceAll("%3A%3A", "::");

		// lastValue gets none of the marker replacements. Only an encoded backslash, n, backslash
		// sequence is rewritten as |n|.
		lastValue = lastValue.replace("%5Cn%5C", "|n|");
		// No separator is added between param and lastValue, so a caller passing lastValue must
		// end param with a key and its "=" marker. A null stored address would prefix the text
		// null.
		final String url = reportUrl.get() + param + lastValue;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日 HH时mm分ss秒");
		if (true) {
			// The full URL is handed to the journal and written to the log before the request is
			// made.
			PassParameterTools.appendJournal(url);
		}
		MyLog.e("url===" + url);
		HttpURLConnection conn = null;
		try {
			// openConnection defaults to GET, and it is getResponseCode that actually connects and
			// sends the request.
			conn = (HttpURLConnection) new URL(url.trim()).openConnection();
			// Any status other than 200 falls through to return null without reading the response
			// body.
			if (200 == conn.getResponseCode()) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] read = new byte[1024];
				int length = -1;
				// Reads 1024-byte chunks until read returns -1, so the whole body is held in
				// memory before decoding.
				while (-1 != (length = is.read(read))) {
					bos.write(read, 0, length);
					bos.flush();
				}
				return bos.toString("utf-8");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches ipurl with GET and rebuilds the body line by line, adding "\n" after each line, so
	 * the result ends with a newline and CRLF endings become LF. Returns null on a non-200 status
	 * or on any error.
	 */
	public static String IpAddress(String ipurl) {
		URL url = null;
		InputStream is;
		try {
			url = new URL(ipurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn.getResponseCode() == 200) {
				is = conn.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						is, "utf-8"));
				StringBuilder sb = new StringBuilder();
				String temp = null;
				while (null != (temp = br.readLine())) {
					sb.append(temp + "\n");
				}
				is.close();
				return sb.toString();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// token生成
	protected static String getToken(String siteId, String userCode) {

		// Hashes the site id, the seconds of today's local midnight, the literal phpstat and the
		// user code. The token therefore stays the same for a given site and user through a day
		// and changes at midnight.
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		// Milliseconds are not cleared, but dividing by 1000 below drops them; 00:00:00.678 gives
		// the same whole seconds as 00:00:00.000.
		midnight.set(Calendar.SECOND, 0);
		// The parts are joined without separators: site "12", midnight seconds S and user "u9"
		// hash the text "12" + S + "phpstatu9".
		return getMd5(siteId + midnight.getTimeInMillis() / 1000 + "phpstat"
				+ userCode);
	}

	protected static String getTokens(String siteId) {

		// Same daily value as getToken but without a user code; ParameterHttp uses it for the
		// website entry.
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);

		return getMd5(siteId + midnight.getTimeInMillis() / 1000 + "phpstat");
	}

	protected static String getTokent() {
		String seconds = System.currentTimeMillis() / 1000 + "";
		// 900 * random() lies in [0, 900), so prefix runs from 100 to 999 and always has three
		// digits; in the same way suffix runs from 10 to 99.
		int prefix = (int) (900 * Math.random()) + 100;
		int suffix = (int) (90 * Math.random()) + 10;
		// For example, prefix 457 and suffix 31 give "457" + seconds + "31", where the middle part
		// is the current Unix time in seconds.
		return prefix + seconds + suffix;
	}

	protected static String gettime() {
		// Current time in milliseconds since the epoch, as decimal text.
		return System.currentTimeMillis() + "";
	}

	/*
	 * MD5 工具
	 */
	private static String getMd5(String orig) {
		byte[] digest = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(orig.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}
		// An MD5 digest is 16 bytes long, so the loop below builds a 32-character lowercase hex
		// string.
		digest = md.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// toHexString gives one digit for byte values below 16, so a zero is put in front;
			// 0x0A becomes "0a" rather than "a". The 0xFF mask keeps a negative byte from
			// expanding to eight hex digits.
			if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
				sb.append("0").append(Integer.toHexString(0xFF & digest[i]));
			} else {
				sb.append(Integer.toHexString(0xFF & digest[i]));
			}
		}

		return sb.toString();
	}

	public static String httpRequestPost(String requestUrl,String siteId, String userCode,String platform, String version, String userId, String userName,String errorStr) {
		return null;
	}

	/**
	 * Posts file as one multipart part named UploadFile to the thread's stored address plus the
	 * encoded param. It returns the reply on status 200 and null otherwise, on error, or when file
	 * is null, in which case nothing is written or read.
	 */
	public static String uploadFile(File file, String param) {
		try {
			// Uses the same marker decoding as httpRequest, done inline; there is no separately
			// encoded trailing value here.
			param = URLEncoder.encode(param, "UTF-8");
			param = param.replaceAll("%7Burl%3D%7D", "=");
			param = param.replaceAll("%7Burl%26%7D", "&");
			param = param.replaceAll("%3A%3A", "::");
			param = reportUrl.get() + param;
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// A random UUID as the boundary makes it unlikely that the boundary text also appears
		// inside the file bytes.
		String boundary = UUID.randomUUID().toString();

		try {
			// The PassParameter calls sit at fixed points in the sequence: before opening the
			// connection, after opening it, and after setting the method. The reply path later
			// adds one more call.
			PassParameter.getHttpStartTime();
			URL url = new URL(param);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			PassParameter.getTcpStartTime();
			// Both timeouts are 100000 ms, that is 100 seconds.
			conn.setReadTimeout(100000);
			conn.setConnectTimeout(100000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// setDoOutput together with POST lets getOutputStream send a body. The request goes
			// out once that stream is used.
			conn.setRequestMethod("POST");
			PassParameter.getFirstByteTime();
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);
			if (null != file) {
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream());
				StringBuffer buffer = new StringBuffer();
				// The part header is a boundary line, a Content-Disposition line with the file's
				// name, a fixed application/zip type and a blank line. Each ends in CRLF, as the
				// multipart format requires.
				buffer.append("--").append(boundary).append("\r\n").append(
						"Content-Disposition: form-data; name=\"UploadFile\""
								+ "; filename=\"" + file.getName() + "\""
								+ "\r\n").append(
						"Content-Type: application/zip" + "\r\n").append(
						"\r\n");
				dos.write(buffer.toString().getBytes());
				InputStream is = new FileInputStream(file);
				// The file is copied in 1 MB chunks straight into the request stream.
				byte[] bytes = new byte[1024 * 1024];
				int len = 0;
				while (-1 != (len = is.read(bytes))) {
					dos.write(bytes, 0, len);
				}
				is.close();
				// The CRLF ends the file data, and the boundary with two trailing dashes closes
				// the multipart body so the server can tell where the part stops.
				dos.write("\r\n".getBytes());
				dos.write(("--" + boundary + "--" + "\r\n").getBytes());
				dos.flush();
				/**
				 * 获取响应码 200=成功 当响应成功，获取响应的流
				 */
				int responseCode = conn.getResponseCode();
				if (responseCode == 200) {
					InputStream input = conn.getInputStream();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int read;

					// The reply is read one byte at a time into memory and then decoded as UTF-8.
					while ((read = input.read()) != -1) {
						baos.write(read);
						baos.flush();
					}
					String httpResult = baos.toString("utf-8");
					PassParameter.getHttpTime(url.toString(), len,conn.getResponseCode());
					return httpResult;
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * Appends data as one line to Journal.txt under the fixed folder /sdcard/analysis/, and
	 * swallows any exception.
	 */
	private static void appendSdcardJournal(String data) {

		try {
			String fileRoot = "/sdcard/analysis/";
			String fileName = "Journal.txt";
			writeTxtToFile(data, fileRoot, fileName);
		} catch (Exception e) {
		}

	}

	/**
	 * 将字符串写入到文本文件中
	 */
	public static void writeTxtToFile(String content, String filePath,
			String fileName) {
		// 生成文件夹之后，再生成文件，不然会出错
		makeFilePath(filePath, fileName);
		// The path is a plain concatenation, so filePath must end with a separator, as
		// "/sdcard/analysis/" does.
		String strFilePath = filePath + fileName;
		// 每次写入时，都换行写
		String line = content + "\r\n";
		try {
			File file = new File(strFilePath);
			// If makeFilePath could not create the file, mkdirs here creates every missing folder
			// level before createNewFile. This happens when mkdir there made only the last level
			// and a parent was missing.
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + strFilePath);
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileWriter writer;

			// true opens the file in append mode, so each call adds one line and earlier lines are
			// kept. Errors are logged under TestFile and not rethrown.
			writer = new FileWriter(file, true);
			writer.write(line);
			writer.flush();
			writer.close();

		} catch (Exception e) {
			Log.e("TestFile", "Error on write File:" + e);
		}
	}

	/**
	 * 生成文件
	 */
	public static File makeFilePath(String filePath, String fileName) {
		// Returns the File object even when creation failed; the exception is only printed.
		File file = null;
		makeRootDirectory(filePath);
		try {
			file = new File(filePath + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 生成文件夹
	 */
	public static void makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				// mkdir creates just one level and returns false, without throwing, when the
				// parent folder is missing.
				file.mkdir();
			}
		} catch (Exception e) {
			Log.i("error:", e + "");
		}
	}
}
