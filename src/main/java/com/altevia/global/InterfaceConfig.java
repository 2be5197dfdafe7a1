/*
 * Central table of server addresses and request settings: a base host, a server root built by
 * appending the build config's server name, and a REST root that ends in a slash. The remaining
 * constants are relative endpoint paths grouped by area (account, user info, instalment orders,
 * credit limit, common calls, online shop), plus static HTML about pages. None of the endpoint
 * paths starts with a slash, so putting one after SERVER_URL gives exactly one separator. Every
 * field is static final, so nothing here changes while the app runs.
 */
package com.altevia.global;

import com.altevia.miaofen.BuildConfig;

public class InterfaceConfig {
	
	/**
	 * Must keep its trailing slash, because BASE_URL_V appends the server name directly with no
	 * separator.
	 */
	public static final String BASE_URL = "https://api.example/";

	/**
	 * Plain concatenation with no separator: a BASE_SERVER value that began with a slash, or a
	 * BASE_URL without its trailing slash, would produce a doubled or missing slash in every
	 * endpoint address.
	 */
	public static final String BASE_URL_V = BASE_URL + BuildConfig.BASE_SERVER;
	
	/**
	 * Ends in a slash so that relative paths such as user/login can be appended as they are.
	 */
	public static final String SERVER_URL = BASE_URL_V + "/rest/";

	/**
	 * Integer timeout value; like the values below, it is only declared here and carries no
	 * behaviour of its own.
	 */
	public static final int SOCKET_TIMEOUT = 60000;
	/**
	 * Zero retries: a caller that honours this value makes a single attempt per request.
	 */
	public static final int MAX_RETRIES = 0;
	public static final float BACK_OFF = 1f;
	/**
	 * Charset name as a string, in the form Charset.forName accepts.
	 */
	public static final String ENCODEING = "UTF-8";

	
	/*********************************
	 * 公用接口
	 **********************************/
	/** 获取资源版本 **/
	public final static String GETRESOURCEVER ="version/newVersion"; 
	/** 登录 **/
	public final static String LOGIN = "user/login"; 
	/** 注册 **/
	public final static String REGISTER = "user/register";
	/** 绑卡 **/
	public final static String CARD_BINDCARD = "card/bindCard";
	/** 绑卡之前的校验接口qryCardBin **/
	public final static String CARD_QRYCARDBIN = "card/qryCardBin";
	/** 重置密码 **/
	public final static String RESETPWD = "user/setPwd"; 
	/** APP配置 - app常量（所有...Url）获取 **/
	public final static String GETAPPENUMS = "version/appConfig"; 
	/** 获取最新版本 **/
	public final static String GETLASTVERSIONS = "version/appVersion";
	/** 发送短信验证码 **/
	public final static String SMS_SEND = "sendSMS";
	
	/** 获取关于信息 **/
	/** 关于分期 */
	public static final String ABOUT_STAGES = "app/about/aboutStages.html";
	/** 关于商城 */
	public static final String ABOUT_EMALL = "app/about/aboutEmall.html";
	/** 关于额度 */
	public static final String ABOUT_QUOTA = "app/about/aboutQuota.html";
	/** 关于还款 */
	public static final String ABOUT_PAYMENT = "app/about/aboutPayment.html";
	/** 关于现金 */
	public static final String ABOUT_CASH = "app/about/aboutCash.html";
	/** 其他关于 */
	public static final String ABOUT_OTHER = "app/about/aboutOther.html";

	/*********************************
	 * 用户信息
	 **********************************/
	/** 获取用户额度信息 **/
	public final static String USER_INFO = "user/userInfo"; 
	/**我的订单列表**/
	public final static String ORDER_LIST ="user/orderList"; 
	/**商圈评论**/
	public final static String COMMENT ="user/comment"; 
	/**佣金账单列表**/
	public final static String BILL_LIST ="user/billList"; 
	/** 我的提交分期页面 **/
	public final static String USER_ORDER = "user/userOrders";
	/** 系统信息同步 **/
	public static final String SYSCONIZE_INFO = "user/sysconizeInfo";

	
	/*********************************
	* 分期申请订单
	* 
	 **********************************/
	/** 分期申请订单订阅信息 **/
	public final static String ORDER_SIGNATURE = "order/signature"; 
	/** 分期申请订单订阅信息保存**/
	public final static String ORDER_SAVESIGN = "order/saveSign"; 
	/**订单还款**/
	public final static String ORDER_REPAYMENT ="order/repayment"; 
	
	
	
	/*********************************** 
	 * 分期额度
	 **********************************/
	/** 我的信用额度信息 **/
	public final static String CREDIT_QUATO = "user/creditQuato"; 
	/** 申请提额获取信息**/
	public final static String QRY_ADVCLOAN = "user/qryAdvCloan";
	/** 申请提额获取信息结果**/
	public final static String QRY_ADVCLOAN_RESULT = "user/qryAdvCloanResult";
	/**提交流程**/
	public final static String COMMIT_ADVCLOAN ="user/commitAdvCloan";
	/**创建认证流程**/
	public final static String CREDIT_PROCESS ="creditProcess/create";
	
	/*********************************
	 * 
	 * 通用接口
	 **********************************/
	/** 发送验证码 **/
	public final static String SEND_VERIFY_CODE = "common/random/send"; 
	/** 消费统计 **/
	public final static String CONSUME_TOTAL = "online/consumeTotal";

	
	/** 网上商城登录 */
	public final static String ONLINE_LOGIN = "online/login";
	/** 自营商品分类 */
	public final static String ONLINE_GOODSBYCATEGORY = "online/goodsByCategoryList";
	/** 购物车列表 */
	public final static String ONLINE_SHOPPINGLIST = "online/shoppingList";
	/** 搜索 */
	public final static String ONLINE_SEARCH = "online/search";
	/** 免息商品 */
	public final static String ONLINE_FREEGOOD = "online/freeGoodList";
	/** 购物车编辑接口 */
	public final static String ONLINE_SHOPPINGEDIT = "online/shoppingEdit";
	/** 购物车传参 校验成功取购物车Token **/
	public final static String ONLINE_CARTTOKEN = "online/cartToken";
	/** 从商品详情页调消费列表的接口（流程① goodsDetial） */
	public final static String ONLINE_CONSUME = "online/consumeList";
	/** 商品详情-》从消费列表到立即购买（接口s1，流程④/consumeList，也可能是goodsDetial） */
	public final static String ONLINE_SUBMITPURCHASE = "online/submitPurchase";
	/** 从商品详情点击立即下单（流程② ） */
	public final static String ONLINE_SUBMIT = "online/submit";
	/** 流程状态查询接口 */
	public final static String ONLINE_QRYORDERPROCESS = "online/qryOrderProcess";
	
	/** 购物车进度查询 */
	public final static String ONLINE_QRYCARTPROCESS = "online/qryCartOrderProcess";
	
	/** 	自营店（附近商圈） */
	public final static String ONLINE_QRYSELFSHOPS = "online/qrySelfShops";


}
