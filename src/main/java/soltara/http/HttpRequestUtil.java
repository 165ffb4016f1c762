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
	private static final ThreadLocal<String> myurl = new ThreadLocal<String>();
	public static String AISOFFLINE = "0";
	private static String sdkverString = "3.0";

	public static String ParameterHttp(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			final Bundle bundle = appInfo.metaData;
			int website = bundle.getInt("website");
			myurl.set(bundle.getString("linkurl") + "website=" + website
					+ "&token=" + getTokens(website + ""));
			return httpRequert("", "");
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
	public static String uploadFileP(String url, File file, String phoneId,
			String version, String platform, String userCode, String avk) {
		myurl.set(url);
		return uploadFile(file, "AWS{url=}" + phoneId + "{url&}AVER{url=}"
				+ version + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}ATP{url=}" + platform + "{url&}AUC{url=}" + userCode
				+ "{url&}AVUC{url=}_avk" + avk + "{url&}AUPLD{url=}1"
				+ "{url&}token{url=}" + getToken(phoneId + "", userCode)
				+ "{url&}tokent{url=}" + getTokent());

	}

	// 启动应用
	public static String startApp(String url, String phoneId, String mobile,
			String imsi, String userCode, String platform, String imei,
			String uniqueValue, String beginTime, String referer, String avk,
			String ach, String mobileType, String sys, String ass,
			String operatorStr, String networkStaus, String cpu, String first,
			String lastOpen, String version, int statue1, int httpStatue,
			boolean change, String userId, String userName, String imeii) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
						+ platform + "{url&}AUC{url=}" + userCode
						+ "{url&}AIMEI{url=}" + imeii + "{url&}AMAC{url=}" + imsi
						+ "{url&}APHOID{url=}" + mobile + "{url&}AUID{url=}"
						+ userId + "{url&}AUN{url=}" + userName
						+ "{url&}AIP{url=}" + "{url&}AST{url=}" + beginTime
						+ "{url&}AFST{url=}" + first + "{url&}ALST{url=}"
						+ lastOpen + "{url&}ARC{url=}" + referer
						+ "{url&}AVUC{url=}_avk" + avk + "{url&}ACH{url=}" + ach
						+ "{url&}AMD{url=}" + mobileType + "{url&}ASY{url=}"
						+ sys + "{url&}ASS{url=}" + ass + "{url&}AOP{url=}"
						+ operatorStr + "{url&}ANET{url=}" + networkStaus
						+ "{url&}ACPUS{url=}" + cpu + "{url&}ASTART{url=}1"
						+ "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
						+ httpStatue + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent() + "{url&}AMDT{url=}" + change, "");
	}

	// 关闭应用步骤
	public static String closeApp(String url, String phoneId, String userCode,
			String platform, String imei, String referer,
			String reportBaseData, String ach, String mobileType, String sys,
			String ass, String operatorStr, String networkStaus, String first,
			String lastOpen, String version, int statue1, int httpStatue,
			String userId, String userName) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
						+ platform + "{url&}AUC{url=}" + userCode
						+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AIP{url=}" + "{url&}AET{url=}"
						+ reportBaseData + "{url&}AFST{url=}" + first
						+ "{url&}ALST{url=}" + lastOpen + "{url&}ARC{url=}"
						+ referer + "{url&}ACH{url=}" + ach + "{url&}AMD{url=}"
						+ mobileType + "{url&}ASY{url=}" + sys + "{url&}ASS{url=}"
						+ ass + "{url&}AOP{url=}" + operatorStr + "{url&}ANET{url=}"
						+ networkStaus + "{url&}AEND{url=}1" + "{url&}ASUC{url=}"
						+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// 客户端统计流量入口业务
	public static String entryPage(String url, String phoneId, String userCode,
			String platform, String referer, String imei, String visitPage,
			String version, int statue1, int httpStatue, String userId,
			String userName) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ARC{url=}"
				+ referer + "{url&}ACLE{url=}" + visitPage + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 客户端关闭统计流量页面
	public static String exitPage(String url, String phoneId, String userCode,
			String platform, String clickAction, String visitPage,
			String reportBaseData, String version, int statue1, int httpStatue,
			String userId, String userName) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}" + userName
				+ "{url&}ATP{url=}" + platform + "{url&}AACT{url=}"
				+ (clickAction == null ? "" : clickAction) + "{url&}APU{url=}"
				+ (visitPage == null ? "" : visitPage) + "{url&}AET{url=}"
				+ reportBaseData + "{url&}AVER{url=}" + version + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 入口
	public static String entryEventAnalysis(String myurls, String phoneId,
			String userCode, String platform, String referer,
			String visitPage, String version, int statue1, int httpStatue,
			String userId, String userName) {
		myurl.set(myurls);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ARC{url=}"
				+ referer + "{url&}ACLE{url=}" + visitPage + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 入口
	public static String entryPersistAnalysis(String myurl, String phoneId,
			String userCode, String platform, String referer,
			String webSite, String version, int statue1, int httpStatue,
			String userId, String userName) {
		HttpRequestUtil.myurl.set(myurl);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ARC{url=}"
				+ referer + "{url&}ACLE{url=}" + webSite + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 退出
	public static String exitPersistAnalysis(String myurl, String phoneId,
			String userCode, String platform, String action, String type,
			String reportBaseData, String version, int statue1, int httpStatue,
			String userId, String userName) {
		HttpRequestUtil.myurl.set(myurl);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}" + userName
				+ "{url&}ATP{url=}" + platform + "{url&}AACT{url=}"
				+ (action == null ? "" : action) + "{url&}ACEVT{url=}" + type
				+ "{url&}AET{url=}" + reportBaseData + "{url&}ASDKVER{url=}"
				+ sdkverString + "{url&}AVER{url=}" + version + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	public static String getUserName(String url, String phoneId,
			String userCode, String platform, String reportBaseData,
			String newMember, String newLoginMember, String visitPage,
			String version, int statue1, int httpStatue, String userId,
			String userName) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ANEWM{url=}"
				+ newMember + "{url&}ANEWLOGM{url=}" + newLoginMember
				+ "{url&}ACLE{url=}" + visitPage + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 查看商品
	public static String viewGoods(String url, String phoneId, String userCode,
			String platform, String visitPage, String version, int statue1,
			int httpStatue, String userId, String userName) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ATP{url=}"
				+ platform + "{url&}AUC{url=}" + userCode + "{url&}AUID{url=}"
				+ userId + "{url&}AUN{url=}" + userName + "{url&}ACLE{url=}"
				+ visitPage + "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
				+ httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 加入购物车
	public static String addCartItem(String url, String phoneId,
			String userCode, String platform, String actionType,
			String productId, String productNum, String proPrice,
			String reportBaseData, String version, int statue1, int httpStatue) {

		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addcartitem::" + actionType + "::" + productId + "::"
				+ productNum + "::" + proPrice + "{url&}AST{url=}"
				+ reportBaseData + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + statue1
				+ "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 进入购物车
	public static String checkoutCart(String url, String phoneId,
			String userCode, String platform, String reportBaseData,
			String version, int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "checkoutcart" + "{url&}AST{url=}" + reportBaseData
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}AVER{url=}"
				+ version + "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
				+ httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 普通订单流程--步骤1添加订单？
	public static String addOrder(String url, String phoneId, String userCode,
			String platform, String actionType, String productId,
			String productNum, String proPrice, String comOrderId,
			String couponCode, String payCode, String reportBaseData,
			String version, int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addorder::" + actionType + "::" + productId + "::"
				+ productNum + "::" + proPrice + "::" + comOrderId + "::"
				+ couponCode + "::" + payCode + "{url&}AST{url=}"
				+ reportBaseData + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 订单来源商品
	public static String addOrderItem(String url, String phoneId,
			String userCode, String platform, String actionType,
			String productId, String productNum, String proPrice,
			String couponCode, String reportBaseData, String version,
			int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addorderitem::" + actionType + "::" + productId + "::"
				+ productNum + "::" + proPrice + "::" + couponCode
				+ "{url&}AST{url=}" + reportBaseData + "{url&}ASDKVER{url=}"
				+ sdkverString + "{url&}AVER{url=}" + version + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 订单支付
	public static String addOrderPay(String url, String phoneId,
			String userCode, String platform, String actionType,
			String couponCode, String reportBaseData, String version,
			int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addorderpay::" + actionType + "::" + couponCode
				+ "{url&}AST{url=}" + reportBaseData + "{url&}AVER{url=}"
				+ version + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
				+ httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 订单完成
	public static String addOrderComplate(String url, String phoneId,
			String userCode, String platform, String actionType,
			String reportBaseData, String version, int statue1, int httpStatue) {

		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "addordercomplate::" + actionType + "{url&}AST{url=}"
				+ reportBaseData + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除商品
	public static String delcartItem(String url, String phoneId,
			String userCode, String platform, String actionType,
			String reportBaseData, String version, int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delcartitem::" + actionType + "{url&}AST{url=}"
				+ reportBaseData + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + statue1
				+ "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 清空购物车
	public static String emptyCart(String url, String phoneId,
			String userCode, String platform, String reportBaseData,
			String version, int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "emptycart" + "{url&}AST{url=}" + reportBaseData
				+ "{url&}AVER{url=}" + version + "{url&}ASDKVER{url=}"
				+ sdkverString + "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
				+ httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除订单商品
	public static String delorderItem(String url, String phoneId,
			String userCode, String platform, String actionType,
			String proPriceId, String reportBaseData, String version,
			int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delorderitem::" + actionType + "::" + proPriceId
				+ "{url&}AST{url=}" + reportBaseData + "{url&}ASDKVER{url=}"
				+ sdkverString + "{url&}AVER{url=}" + version + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除订单支付
	public static String delorDerPay(String url, String phoneId,
			String userCode, String platform, String actionType,
			String reportBaseData, String version, int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delorderpay::" + actionType + "{url&}AST{url=}"
				+ reportBaseData + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + statue1
				+ "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 删除订单
	public static String delorDer(String url, String phoneId, String userCode,
			String platform, String actionType, String reportBaseData,
			String version, int statue1, int httpStatue) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AUC{url=}" + userCode
				+ "{url&}ATP{url=}" + platform + "{url&}AEBUY{url=}"
				+ "delorder::" + actionType + "{url&}AST{url=}"
				+ reportBaseData + "{url&}ASDKVER{url=}" + sdkverString
				+ "{url&}AVER{url=}" + version + "{url&}ASUC{url=}" + statue1
				+ "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent(), "");
	}

	// 发生错误
	public static String error(String url, String phoneId, String userCode,
			String platform, String errorStr, String reportBaseData,
			String version, int statue1, int httpStatue, String userId,
			String userName, String ass, String ach, String avk,
			String mobileNum, String infoId, String typeTerr) {
		myurl.set(url);
		return httpRequert("AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
				+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}" + ach
				+ "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}" + ass
				+ "{url&}ATP{url=}" + platform + "{url&}AUC{url=}" + userCode
				+ "{url&}AUID{url=}" + userId + "{url&}AUN{url=}" + userName
				+ "{url&}AST{url=}" + reportBaseData + "{url&}ASUC{url=}"
				+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}AERRACT{url=}"
				+ typeTerr + "{url&}AERRPU{url=}" + infoId + "{url&}AMNUM{url=}"
				+ mobileNum + "{url&}token{url=}"
				+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
				+ getTokent() + "{url&}AERR{url=}", errorStr);
	}

	// 杀死异常
	public static String killerror(String url, String phoneId, String userCode,
			String platform, String errorStr, String reportBaseData,
			String version, int statue1, int httpStatue, String userId,
			String userName, String ass, String ach, String avk, String infoId,
			String typeTerr, String infoIds) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AST{url=}" + reportBaseData
						+ "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
						+ httpStatue + "{url&}AKILLACT{url=}" + infoIds
						+ "{url&}AKILLPU{url=}" + typeTerr + "{url&}AMNUM{url=}"
						+ infoId + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode)
						+ "{url&}tokent{url=}" + getTokent() + "{url&}AISKILL{url=}",
				errorStr);
	}

	// 触屏设备记录x,y坐标
	public static String getTouchPageXY(String url, String phoneId,
			String userCode, String platform, String version,
			String clickAction, String visitPage, String xy, String ass,
			int statue1, int httpStatue, String userId, String userName,
			String ass2, String ach, String avk) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass2 + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AACT{url=}"
						+ (clickAction == null ? "" : clickAction) + "{url&}APU{url=}"
						+ (visitPage == null ? "" : visitPage) + "{url&}ASS{url=}"
						+ ass + "{url&}ACLE{url=}" + xy + "{url&}ASUC{url=}"
						+ statue1 + "{url&}ALOG{url=}" + httpStatue + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// http链接数据流量和时间
	public static String httpConnectTime(String url, String phoneId,
			String userCode, String platform, String clickAction,
			String visitPage, String version, long httpTime, long tcpTime,
			long firstByteTime, long completeTime, String readLength,
			int httpStatue, String errorStatue, String httpUrl,
			long connectUrl, int statue1, int httpStatue1, String userId,
			String userName, String ass2, String xy, String avk) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}"
						+ xy + "{url&}AVUC{url=}_avk" + avk + "{url&}ASS{url=}"
						+ ass2 + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AACT{url=}"
						+ (clickAction == null ? "" : clickAction) + "{url&}APU{url=}"
						+ (visitPage == null ? "" : visitPage) + "{url&}AHTTPT{url=}"
						+ httpTime + "{url&}ATCPT{url=}" + tcpTime
						+ "{url&}AFIRBT{url=}" + firstByteTime + "{url&}ACOMPT{url=}"
						+ completeTime + "{url&}AGETB{url=}" + readLength
						+ "{url&}AHTTPRC{url=}" + httpStatue + "{url&}AHTTPERR{url=}"
						+ errorStatue + "{url&}AST{url=}" + connectUrl
						+ "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
						+ httpStatue1 + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent() + "{url&}AHTTPURL{url=}", httpUrl);
	}

	// 事件追踪-获取表单对象
	public static String getFormInfo(String url, String phoneId,
			String userCode, String platform, String version,
			String visitPage, String connectUrl, String ass2, int statue1,
			int httpStatue, String userId, String userName, String ach,
			String xy) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + xy + "{url&}ASS{url=}"
						+ ass2 + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}ACLE{url=}" + visitPage + "{url&}AST{url=}"
						+ connectUrl + "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
						+ httpStatue + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// 元素的事件追踪
	public static String getPageTag(String url, String phoneId,
			String userCode, String platform, String version,
			String clickPage, String visitPage, String connectUrl,
			String reportBaseData, String ass2, int statue1, int httpStatue,
			String userId, String userName, String ach, String xy) {

		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + xy + "{url&}ASS{url=}"
						+ ass2 + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}AACT{url=}"
						+ (clickPage == null ? "" : clickPage) + "{url&}APU{url=}"
						+ (visitPage == null ? "" : visitPage) + "{url&}ACLE{url=}"
						+ connectUrl + "{url&}AST{url=}" + reportBaseData
						+ "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
						+ httpStatue + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	// 事件追踪-提交表单
	public static String submitForm(String url, String phoneId,
			String userCode, String platform, String version,
			String visitPage, String connectUrl, int statue1,
			int httpStatue, String userId, String userName, String ass2,
			String ach, String xy) {
		myurl.set(url);
		return httpRequert(
				"AWS{url=}" + phoneId + "{url&}AVER{url=}" + version
						+ "{url&}ASDKVER{url=}" + sdkverString + "{url&}ACH{url=}"
						+ ach + "{url&}AVUC{url=}_avk" + xy + "{url&}ASS{url=}"
						+ ass2 + "{url&}ATP{url=}" + platform + "{url&}AUC{url=}"
						+ userCode + "{url&}AUID{url=}" + userId + "{url&}AUN{url=}"
						+ userName + "{url&}ACLE{url=}" + visitPage + "{url&}AST{url=}"
						+ connectUrl + "{url&}ASUC{url=}" + statue1 + "{url&}ALOG{url=}"
						+ httpStatue + "{url&}token{url=}"
						+ getToken(phoneId + "", userCode) + "{url&}tokent{url=}"
						+ getTokent(), "");
	}

	public static String httpRequert(String param, String http) {
		try {
			param = URLEncoder.encode(param, "UTF-8");
			http = URLEncoder.encode(http, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		param = param.replaceAll("%7Burl%3D%7D", "=");
		param = param.replaceAll("%7Burl%26%7D", "&");
		param = param.replaceAll("%3A%3A", "::");

		http = http.replace("%5Cn%5C", "|n|");
		final String url = myurl.get() + param + http;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日 HH时mm分ss秒");
		if (true) {
			PassParameterTools.initJournal(url);
		}
		MyLog.e("url===" + url);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url.trim()).openConnection();
			if (200 == conn.getResponseCode()) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] read = new byte[1024];
				int length = -1;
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
	protected static String getToken(String phoneId, String userCode) {

		Calendar a = Calendar.getInstance();
		a.set(Calendar.HOUR_OF_DAY, 0);
		a.set(Calendar.MINUTE, 0);
		a.set(Calendar.SECOND, 0);
		return getMd5(phoneId + a.getTimeInMillis() / 1000 + "phpstat"
				+ userCode);
	}

	protected static String getTokens(String phoneId) {

		Calendar a = Calendar.getInstance();
		a.set(Calendar.HOUR_OF_DAY, 0);
		a.set(Calendar.MINUTE, 0);
		a.set(Calendar.SECOND, 0);

		return getMd5(phoneId + a.getTimeInMillis() / 1000 + "phpstat");
	}

	protected static String getTokent() {
		String vFlowCountString = System.currentTimeMillis() / 1000 + "";
		int v1 = (int) (900 * Math.random()) + 100;
		int v2 = (int) (90 * Math.random()) + 10;
		return v1 + vFlowCountString + v2;
	}

	protected static String gettime() {
		long vFlowCount = System.currentTimeMillis();
		return vFlowCount + "";
	}

	/*
	 * MD5 工具
	 */
	private static String getMd5(String orig) {
		byte[] by = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(orig.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}
		by = md.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < by.length; i++) {
			if (Integer.toHexString(0xFF & by[i]).length() == 1) {
				sb.append("0").append(Integer.toHexString(0xFF & by[i]));
			} else {
				sb.append(Integer.toHexString(0xFF & by[i]));
			}
		}

		return sb.toString();
	}

	public static String httpRequestPost(String requestUrl,String phoneId, String userCode,String platform, String version, String userId, String userName,String errorStr) {
		return null;
	}

	public static String uploadFile(File file, String param) {
		try {
			param = URLEncoder.encode(param, "UTF-8");
			param = param.replaceAll("%7Burl%3D%7D", "=");
			param = param.replaceAll("%7Burl%26%7D", "&");
			param = param.replaceAll("%3A%3A", "::");
			param = myurl.get() + param;
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String BOUNDARY = UUID.randomUUID().toString();

		try {
			PassParameter.getHttpStartTime();
			URL url = new URL(param);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			PassParameter.getTcpStartTime();
			conn.setReadTimeout(100000);
			conn.setConnectTimeout(100000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			PassParameter.getFirstByteTime();
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + BOUNDARY);
			if (null != file) {
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream());
				StringBuffer buffer = new StringBuffer();
				buffer.append("--").append(BOUNDARY).append("\r\n").append(
						"Content-Disposition: form-data; name=\"UploadFile\""
								+ "; filename=\"" + file.getName() + "\""
								+ "\r\n").append(
						"Content-Type: application/zip" + "\r\n").append(
						"\r\n");
				dos.write(buffer.toString().getBytes());
				InputStream is = new FileInputStream(file);
				byte[] bytes = new byte[1024 * 1024];
				int len = 0;
				while (-1 != (len = is.read(bytes))) {
					dos.write(bytes, 0, len);
				}
				is.close();
				dos.write("\r\n".getBytes());
				dos.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
				dos.flush();
				/**
				 * 获取响应码 200=成功 当响应成功，获取响应的流
				 */
				int res = conn.getResponseCode();
				if (res == 200) {
					InputStream input = conn.getInputStream();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int ss;

					while ((ss = input.read()) != -1) {
						baos.write(ss);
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

	private static void initData(String data) {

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
	public static void writeTxtToFile(String strcontent, String filePath,
			String fileName) {
		// 生成文件夹之后，再生成文件，不然会出错
		makeFilePath(filePath, fileName);
		String strFilePath = filePath + fileName;
		// 每次写入时，都换行写
		String strContent = strcontent + "\r\n";
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + strFilePath);
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileWriter writer;

			writer = new FileWriter(file, true);
			writer.write(strContent);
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
				file.mkdir();
			}
		} catch (Exception e) {
			Log.i("error:", e + "");
		}
	}
}
