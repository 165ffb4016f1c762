/*
 * Exposes a static entry point for app lifecycle, page, event, user, shopping-cart, order, error,
 * HTTP timing, form and screen-state calls, each of which forwards its arguments unchanged to the
 * static method of the same name on PassParameterTools. The Android Context is kept in a static
 * field that is set only when getInstance(Context) builds the singleton. Every forwarding method
 * first passes that stored Context to PassParameterTools.getInstance and then delegates.
 * getInstance must therefore run before any other call; until then the Context that gets forwarded
 * is null. The class also defines the string values used for the auto-collect, tracking and
 * OS-type filter flags.
 */
package soltara.entity;

import android.content.Context;

public class PassParameter {
	/**
	 * The flags are the strings "0" and "1" rather than booleans, so checks against them compare
	 * String values.
	 */
	public static String NO_AUTO_COLLECT="0";//关闭自动采集
	public static String AUTO_COLLECT="1"; //自动采集
	public static String NOTRACK="0"; //不采样
	public static String TRACK="1";//采样
	public static String FILTER_OS_TYPE_IOS="ios";
	public static String FILTER_OS_TYPE_ANDROID="android";
	public static String FILTER_OS_TYPE_ALL="all";
	
	/**
	 * Static and written only from the constructor, so it holds the Context from whichever call
	 * first created the singleton.
	 */
	private static Context context;
	private static PassParameter instance;
	private PassParameter(Context context){
		PassParameter.context = context;
		// Initialises PassParameterTools with the same Context as soon as the singleton is built,
		// before any forwarding method can run.
		PassParameterTools.getInstance(context);
	}
	
	/**
	 * 获取自动化采集数据
	 */
	public static void getAutoData(){
		// Every method below repeats this step before delegating, handing over the stored static
		// Context; if getInstance(Context) was never called, that Context is null.
		PassParameterTools.getInstance(context);
		PassParameterTools.getAutoData();
	}
	
	public static void startAppParameter(){
		PassParameterTools.getInstance(context);
		PassParameterTools.startAppParameter();
	}
	
	public static void closeAppParameter(){
		PassParameterTools.getInstance(context);
		PassParameterTools.closeAppParameter();
	}
	
	public static void pageShow(){
		PassParameterTools.getInstance(context);
		PassParameterTools.pageShow();
	}
	
	
	public static void pageLoad(){
		PassParameterTools.getInstance(context);
		PassParameterTools.pageLoad();
	}
	
	/**
	 * Entry takes a caller-supplied timeStamp, while exitPageParameter takes none; both are passed
	 * through as given.
	 */
	public static void entryPageParameter(String titleName,String uri,long timeStamp){
		PassParameterTools.getInstance(context);
		PassParameterTools.entryPageParameter(titleName, uri, timeStamp);
	}
	
	public static void exitPageParameter(String titleName,String uri){
		PassParameterTools.getInstance(context);
		PassParameterTools.exitPageParameter(titleName, uri);
	}
	
	public static void eventAnalysisParameter(String eventID, String id, 
			String label, String param, EventProperty epro){
		PassParameterTools.getInstance(context);
		PassParameterTools.eventAnalysisParameter(eventID, id, label, param, epro);
	}
	
	public static void persistEntryParameter(String titleName,String ID,String uri,
			String pageTitle,EventProperty epro) {
		PassParameterTools.getInstance(context);
		PassParameterTools.persistEntryParameter(titleName, ID, uri, pageTitle, epro);
	}
	
	public static void persistExitParameter(String titleName, String ID, String uri,  
			String param ){
		PassParameterTools.getInstance(context);
		PassParameterTools.persistExitParameter(titleName, ID, uri, param);
	}
	
	/**
	 * us arrives as a UserSet, whose key-value pairs have already been joined into one delimited
	 * string by UserSet.put.
	 */
	public static void loginAccount(UserSet us,String userID){
		PassParameterTools.getInstance(context);
		PassParameterTools.loginAccount(us, userID);
	}
	
	//商品浏览
	public static void appViewgoods(String id, String name, String category, String brand,
			String price, String quantity, String url, String image_url, String sku,
			String spec, String extend){
		PassParameterTools.getInstance(context);
		PassParameterTools.appViewgoods(id, name, category, brand,
				 price,quantity,url,image_url, sku, spec, extend);
	}
	
	//添加购物车
	public static void appAddcartitem(String id ,String name, String price, String quantity){
		PassParameterTools.getInstance(context);
		PassParameterTools.appAddcartitem(id, name, price, quantity);
	}
	
	//购物车结算
	public static void appCheckoutcart(){
		PassParameterTools.getInstance(context);
		PassParameterTools.appCheckoutcart();
	}
	
	//添加订单
	public static void appAddorder(String id, String price,String status,String payType,
			String couponID, String address,String extend, String usercode){
		PassParameterTools.getInstance(context);
		PassParameterTools.appAddorder(id, price, status, payType, couponID, address, extend, usercode);
	}
	
	//订单项
	public static void appAddorderitem(String id, String itemid, String name, String price, String quantity){
		PassParameterTools.getInstance(context);
		PassParameterTools.appAddorderitem(id, itemid, name, price, quantity);
	}
	
	//订单支付
	public static void appAddorderpay(String id, String price){
		PassParameterTools.getInstance(context);
		PassParameterTools.appAddorderpay(id, price);
	}
	
	//订单完成
	public static void appAddordercomplate(String id){
		PassParameterTools.getInstance(context);
		PassParameterTools.appAddordercomplate(id);
	}
	
	//移除购物车项
	public static void appDelcartitem(String id){
		PassParameterTools.getInstance(context);
		PassParameterTools.appDelcartitem(id);
	}
	
	//清空购物车
	public static void appEmptycart(){
		PassParameterTools.getInstance(context);
		PassParameterTools.appEmptycart();
	}

	//删除订单项
	public static void appDelorderitem(String id, String itemid){
		PassParameterTools.getInstance(context);
		PassParameterTools.appDelorderitem(id, itemid);
	}
	
	//订单撤销支付
	public static void appDelorderpay(String id){
		PassParameterTools.getInstance(context);
		PassParameterTools.appDelorderpay(id);
	}
	
	//订单撤销
	public static void appDelorder(String id){
		PassParameterTools.getInstance(context);
		PassParameterTools.appDelorder(id);
	}
	
	//java端异常
	public static void appReportError(String stack){
		PassParameterTools.getInstance(context);
		PassParameterTools.appReportError(stack);
	}
	
	//服务调用监控
	public static void getHttpTime(String url,int code,int time){
		// The status code and the int time are passed through unchanged, with no conversion here.
		PassParameterTools.getInstance(context);
		PassParameterTools.getHttpTime(url,code,time);
	}
	
	public static void getFormData(String idstr,String urlstr){
		PassParameterTools.getInstance(context);
		PassParameterTools.getFormData(idstr, urlstr);
	}
	
	public static void formSubmit(String idstr, String urlstr){
		PassParameterTools.getInstance(context);
		PassParameterTools.formSubmit(idstr, urlstr);
	}
	
	//屏幕状态
	public static void setScreenState(boolean online){
		PassParameterTools.getInstance(context);
		PassParameterTools.setScreenState(online);
	}
	/**
	 * 单例
	 */
	public static synchronized PassParameter getInstance(Context context) {
		// Only the first call's Context is used; later arguments are ignored and the existing
		// instance is returned.
		if (null == instance) {
			instance = new PassParameter(context);
		}
		return instance;
	}
	
	public static void setWebsiteAppurl(String website_url, String app_url){
		PassParameterTools.getInstance(context);
		PassParameterTools.setWebsiteAppurl(website_url, app_url);
	}
	
	public static void getHttpStartTime(){
		PassParameterTools.getInstance(context);
		PassParameterTools.getHttpStartTime();
	}
	
	public static void getTcpStartTime(){
		PassParameterTools.getInstance(context);
		PassParameterTools.getTcpStartTime();
	}
	
	public static void getFirstByteTime(){
		PassParameterTools.getInstance(context);
		PassParameterTools.getFirstByteTime();
	}
	/**
	 * The one forwarding method that returns a value: the user code comes straight from
	 * PassParameterTools.getUserCode.
	 */
	public static String getUserCode(){
		PassParameterTools.getInstance(context);
		return PassParameterTools.getUserCode();
	}

}
