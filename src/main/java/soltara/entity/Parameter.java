/*
 * Carries a set of configuration settings as plain strings, one field per setting, with a getter
 * and setter for each and a toString for logging. Nothing is validated, parsed or defaulted here:
 * every field starts as null and each getter returns whatever was last set. Callers must therefore
 * handle null and convert numeric-looking values themselves. Most accessors are public, but
 * screen_filter can only be read from inside this class.
 */
package soltara.entity;

public class Parameter {// 参数配置实体
	private String istrack;// 是否数据采集
	private String track_rand;// 采集样本点
	private String isauto_collect;// 是否自动采集
	private String screen_quality;// 图片质量
	private String send_network;// 发送网络
	private String send_time_interval;// 发送时间间隔
	private String send_data_length;// 发送数据条数
	private String send_img_time_interval;// 发送图片时间间隔
	private String send_img_data_length;// 发送图片条数
	/**
	 * toString prints this as filter_os_version rather than under its field name, and
	 * filter_android_app_version likewise appears there as filter_app_version.
	 */
	private String filter_android_os_version;
	private String filter_android_app_version;
	private String filter_os_type;
	private String screen_time_interval;//截屏时间间隔
	private String is_screen_cover;//是否启用截屏
	private String screen_filter;//是否过滤页面
	private String read_config_frequency;//配置更新频率
	private String screen_width;// 图片宽度
	
	
	
	
	
	public String getScreen_width() {
		return screen_width;
	}

	public void setScreen_width(String screen_width) {
		this.screen_width = screen_width;
	}

	public String getRead_config_frequency() {
		return read_config_frequency;
	}

	public void setRead_config_frequency(String read_config_frequency) {
		this.read_config_frequency = read_config_frequency;
	}

	/**
	 * Reads screen_click_to_exit, whose field is declared further down; Java lets a method use a
	 * field declared after it, so the position carries no meaning.
	 */
	public String getScreen_click_to_exit() {
		return screen_click_to_exit;
	}

	public void setScreen_click_to_exit(String screen_click_to_exit) {
		this.screen_click_to_exit = screen_click_to_exit;
	}

	/**
	 * Declared after its own accessors and not included in toString.
	 */
	private String screen_click_to_exit;//多次点击退出
	
	
	
	
	
	public String getScreen_swipe_type() {
		return screen_swipe_type;
	}

	public void setScreen_swipe_type(String screen_swipe_type) {
		this.screen_swipe_type = screen_swipe_type;
	}

	public String getScreen_swipe_type_vlaue() {
		return screen_swipe_type_vlaue;
	}

	public void setScreen_swipe_type_vlaue(String screen_swipe_type_vlaue) {
		this.screen_swipe_type_vlaue = screen_swipe_type_vlaue;
	}

	public String getScreen_swipe_max_img() {
		return screen_swipe_max_img;
	}

	public void setScreen_swipe_max_img(String screen_swipe_max_img) {
		this.screen_swipe_max_img = screen_swipe_max_img;
	}

	/**
	 * These three swipe settings are also declared below the accessors that use them, and like the
	 * other screen_* settings except screen_quality they are left out of toString.
	 */
	private String screen_swipe_type;//截屏采集
	private String screen_swipe_type_vlaue;//截屏采集中遇到的值
	private String screen_swipe_max_img;//截屏采集一次采集的最大截屏数量
	
	

	/**
	 * Private, so outside code can set screen_filter through the public setter but cannot read it
	 * back through this class.
	 */
	private String getScreen_filter() {
		return screen_filter;
	}

	public void setScreen_filter(String screen_filter) {
		this.screen_filter = screen_filter;
	}

	public String getIs_screen_cover() {
		return is_screen_cover;
	}

	public void setIs_screen_cover(String is_screen_cover) {
		this.is_screen_cover = is_screen_cover;
	}

	public String getFilter_android_os_version() {
		return filter_android_os_version;
	}

	public void setFilter_android_os_version(String filter_android_os_version) {
		this.filter_android_os_version = filter_android_os_version;
	}

	public String getFilter_android_app_version() {
		return filter_android_app_version;
	}

	public void setFilter_android_app_version(String filter_android_app_version) {
		this.filter_android_app_version = filter_android_app_version;
	}

	public String getScreen_time_interval() {
		return screen_time_interval;
	}

	public void setScreen_time_interval(String screen_time_interval) {
		this.screen_time_interval = screen_time_interval;
	}

	public String getIstrack() {
		return istrack;
	}

	public void setIstrack(String istrack) {
		this.istrack = istrack;
	}

	public String getTrack_rand() {
		return track_rand;
	}

	public void setTrack_rand(String track_rand) {
		this.track_rand = track_rand;
	}

	public String getIsauto_collect() {
		return isauto_collect;
	}

	public void setIsauto_collect(String isauto_collect) {
		this.isauto_collect = isauto_collect;
	}

	public String getScreen_quality() {
		return screen_quality;
	}

	public void setScreen_quality(String screen_quality) {
		this.screen_quality = screen_quality;
	}

	public String getSend_network() {
		return send_network;
	}

	public void setSend_network(String send_network) {
		this.send_network = send_network;
	}

	public String getSend_time_interval() {
		return send_time_interval;
	}

	public void setSend_time_interval(String send_time_interval) {
		this.send_time_interval = send_time_interval;
	}

	public String getSend_data_length() {
		return send_data_length;
	}

	public void setSend_data_length(String send_data_length) {
		this.send_data_length = send_data_length;
	}

	public String getSend_img_time_interval() {
		return send_img_time_interval;
	}

	public void setSend_img_time_interval(String send_img_time_interval) {
		this.send_img_time_interval = send_img_time_interval;
	}

	public String getSend_img_data_length() {
		return send_img_data_length;
	}

	public void setSend_img_data_length(String send_img_data_length) {
		this.send_img_data_length = send_img_data_length;
	}

	public String getFilter_os_type() {
		return filter_os_type;
	}

	public void setFilter_os_type(String filter_os_type) {
		this.filter_os_type = filter_os_type;
	}

	@Override
	public String toString() {
		// Prints only twelve fields: istrack through send_img_data_length, then filter_os_type and
		// the two version filters. read_config_frequency and every screen_* setting except
		// screen_quality are missing, so a logged Parameter does not show them.
		return "Parameter [istrack=" + istrack + ", track_rand=" + track_rand
				+ ", isauto_collect=" + isauto_collect + ", screen_quality="
				+ screen_quality + ", send_network=" + send_network
				+ ", send_time_interval=" + send_time_interval
				+ ", send_data_length=" + send_data_length
				+ ", send_img_time_interval=" + send_img_time_interval
				+ ", send_img_data_length=" + send_img_data_length
				+ ", filter_os_type=" + filter_os_type
				+ ", filter_os_version=" + filter_android_os_version
				+ ", filter_app_version=" + filter_android_app_version + "]";
	}

}
