/*
 * Shares a news item to WeChat friends, WeChat Moments or Weibo from a full-screen share sheet,
 * and also receives WeChat's share result. When start() passes a NewsDetailModule, onCreate
 * registers both SDKs and wires the share buttons. When WeChat relaunches the page without that
 * extra, onCreate only hands the intent to the WeChat API. Each share loads a thumbnail with Glide
 * on an IO thread, then builds and sends the platform message on the main thread. WeChat results
 * land in onResp, while Weibo results go to the WbShareCallback methods, which act only if
 * isWechatShare shows the last share went to Weibo.
 */
package org.jy.driving.wxapi

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import org.jy.driving.util.Logger

/**
 * Acts as its own MvpView with a plain BasePresenter, so all the logic lives in this activity and
 * the two SDK callback interfaces.
 */
class WXEntryActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(),
        WbShareCallback, IWXAPIEventHandler, MvpView {
    override fun getPageTitle() = ""

    override fun createPresenter() = BasePresenter<MvpView>()

    override fun createView() = this

    /**
     * Created in both branches of onCreate, so onNewIntent and the WeChat callbacks can rely on
     * it.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Set only when onCreate received a news item, not on a WeChat callback launch.
     */
    private var weiboHandler: WbShareHandler? = null
    /**
     * Null when WeChat starts the page only to deliver a result; the share methods assume it is
     * present.
     */
    private var detail: NewsDetailModule? = null
    // 是否微信分享
    private var isWechatShare = true

    companion object {

        /**
         * Extra name shared by start() and onCreate, both reading it through key.
         */
        private var contentKey = "content_web"
        private val key: String
            get() = contentKey

        /**
         * onCreate reads the model back with getSerializableExtra, so it travels as a Serializable
         * extra under key.
         */
        fun start(context: Context, model: NewsDetailModule) {
            val starter = Intent(context, WXEntryActivity::class.java)
            starter.putExtra(key, model)
            context.startActivity(starter)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the base setup already has the content view.
        setContentView(R.layout.activity_share)
        super.onCreate(savedInstanceState)
        //设置绘制区域全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // 获取实体类
        detail = intent.getSerializableExtra(key) as NewsDetailModule?
        if (detail != null) {
            // 注册微信分享
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
            // Registered with the same app id passed to createWXAPI.
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
            // 处理微信回调
            wxApi!!.handleIntent(intent, this)
            // 注册微博分享
            WbSdk.install(this,
                    AuthInfo(this,
                            "YOUR_WEIBO_APP_KEY",
                            "http://www.sina.com",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"))
            // Created after WbSdk.install so the handler sees the installed AuthInfo.
            weiboHandler = WbShareHandler(this)
            weiboHandler!!.registerApp()
            // Buttons are wired only here, since the callback-only launch has no item to share.
            setShareClickListeners()
        } else {
            // 微信回调启动本页时不带实体类，只处理回调
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
            wxApi!!.handleIntent(intent, this)
        }
    }

    /**
     * setIntent replaces the stored intent with the result intent, and both SDKs are given it so
     * WeChat can reach onResp and Weibo the WbShareCallback methods.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi!!.handleIntent(intent, this)
        weiboHandler!!.doResultIntent(intent, this)
    }

    override fun useStatusBarTint() = false

    /**
     * 设置分享item点击事件
     */
    private fun setShareClickListeners() {
        // 分享至微信好友，type 值为 0
        (findViewById(R.id.share_session) as LinearLayout).setOnClickListener { shareToWechat(0) }
        // 分享至朋友圈，type 值为 1
        (findViewById(R.id.share_timeline) as LinearLayout).setOnClickListener { shareToWechat(1) }
        // 分享至微博
        (findViewById(R.id.share_sina) as LinearLayout).setOnClickListener { shareToWeibo() }
        // 取消分享
        (findViewById(R.id.share_cancel) as TextView).setOnClickListener { finish() }
        (findViewById<View>(R.id.share_view)).setOnClickListener { finish() }
    }

    /**
     * 分享至微信
     * @param type 0 == 分享至微信好友，1 == 分享至朋友圈
     */
    private fun shareToWechat(type: Int) {
        // Set before any check so a later Weibo callback is ignored.
        isWechatShare = true
        // 判断是否安装了微信客户端
        if (!wxApi!!.isWXAppInstalled) {
            showToast("请您先安装微信客户端")
            finish()
        }
        // 判断是否支持微信SDK接口，微信客户端如果版本不对也不支持
        else if (wxApi!!.wxAppSupportAPI < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            showToast("请更新您的微信客户端")
            finish()
        }
        // Glide's get() blocks until the bitmap is ready, hence subscribeOn(io). With thumbnails,
        // type 0 yields a 150x150 image of thumbList[0] and type 1 a 120x120 one. With no
        // thumbnails, share_img is loaded at 120x120. Any other type with thumbnails emits
        // nothing, so no request is sent.
        Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (detail!!.thumbList != null && detail!!.thumbList.size > 0) {
                when (type) {
                    0 -> //好友
                        e.onNext(Glide.with(BaseApplication.getInstance())
                                .load(detail!!.thumbList[0])
                                .asBitmap()
                                .skipMemoryCache(true)
                                .override(150, 150)
                                .into(150, 150)
                                .get())
                    1 -> //朋友圈
                        e.onNext(Glide.with(BaseApplication.getInstance())
                                .load(detail!!.thumbList[0])
                                .asBitmap()
                                .skipMemoryCache(true)
                                .override(120, 120)
                                .into(120, 120)
                                .get())
                }
            } else
                e.onNext(Glide.with(BaseApplication.getInstance())
                        .load(R.drawable.share_img)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .override(120, 120)
                        .into(120, 120)
                        .get())
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Bitmap> { bmp ->
                    val webpageObj = WXWebpageObject()
                    // The share is a web page card: link, title, fixed slogan and the loaded
                    // thumbnail.
                    webpageObj.webpageUrl = detail!!.url
                    val wxMediaObj = WXMediaMessage(webpageObj)
                    wxMediaObj.title = detail!!.title
                    wxMediaObj.description = "示例驾校，学车不止快一点。欢迎关注“示例驾校”微信公众号。"
                    wxMediaObj.setThumbImage(bmp)
                    val req = SendMessageToWX.Req()
                    // Gives a transaction such as "1dxc" followed by the current epoch
                    // milliseconds, so each request is tagged separately.
                    req.transaction = buildTransaction("1dxc")
                    req.message = wxMediaObj
                    // 0 and 1 match the SDK's session and timeline scene values.
                    req.scene = type// 0分享至好友，1分享至朋友圈
                    wxApi!!.sendReq(req)
                    // The bitmap is freed only after the request has been built and sent.
                    bmp.recycle()
                }, Consumer<Throwable> {
                    // A failed image load or message build ends the share with a toast.
                    showToast("分享失败")
                    finish()
                })
    }

    /**
     * 分享到微博
     */
    private fun shareToWeibo() {
        // Lets the Weibo callbacks act for this share.
        isWechatShare = false
        // Both the SDK-level check and the handler's own check must pass.
        if (WbSdk.isWbInstall(this)) {
            if (!weiboHandler!!.isWbAppInstalled) {
                showToast("请您先安装微博客户端")
                finish()
            }
        } else {
            showToast("请您先安装微博客户端")
            finish()
        }
        // Weibo uses a 120x120 thumbnail in both cases and, unlike the WeChat path, keeps Glide's
        // memory cache.
        Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (detail!!.thumbList != null && detail!!.thumbList.size > 0) {
                e.onNext(Glide.with(BaseApplication.getInstance())
                        .load(detail!!.thumbList[0])
                        .asBitmap()
                        .override(120, 120)
                        .into(120, 120)
                        .get())
            } else
                e.onNext(Glide.with(BaseApplication.getInstance())
                        .load(R.drawable.share_img)
                        .asBitmap()
                        .override(120, 120)
                        .into(120, 120)
                        .get())
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Bitmap> { bmp ->
                    val title = detail!!.title
                    val webUrl = detail!!.url
                    val multiMessage = WeiboMultiMessage()

                    // The news title goes in as text and the slogan as title, so the post reads
                    // title, space, url.
                    multiMessage.textObject = createTextObject(title, "示例驾校，学车不止快一点。欢迎关注“示例驾校”微信公众号。", webUrl)
                    multiMessage.imageObject = createImageObject(bmp)
                    // The result comes back through doResultIntent in onNewIntent to the
                    // WbShareCallback methods.
                    weiboHandler!!.shareMessage(multiMessage, true)
                }, Consumer<Throwable> {
                    showToast("分享失败")
                    finish()
                })
    }

    private fun createTextObject(text: String, title: String, actionUrl: String): TextObject? {
        val textObject = TextObject()
        textObject.text = "$text $actionUrl"
        textObject.title = title
        textObject.actionUrl = actionUrl
        return textObject
    }

    private fun createImageObject(bmp: Bitmap): ImageObject? {
        val imageObject = ImageObject()
        imageObject.setImageObject(bmp)
        return imageObject
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields just the milliseconds; otherwise the type is a prefix.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 微信分享回调
     * @param resp
     */
    override fun onResp(resp: BaseResp?) {
        // Every outcome shows a toast and closes the page: success, user cancel, or any other code
        // as failure.
        when (resp!!.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                showToast("分享成功")
                finish()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                showToast("取消分享")
                finish()
            }
            else -> {
                showToast("分享失败")
                finish()
            }
        }
    }

    /**
     * Incoming requests from WeChat are only logged.
     */
    override fun onReq(req: BaseReq?) {
        Logger.debug("WXApply3", req!!.type.toString())
    }

    /**
     * 微博分享回调
     */
    override fun onWbShareSuccess() {
        // Weibo callbacks are ignored when the last share went to WeChat.
        if (!isWechatShare) {
            showToast("分享成功")
            finish()
        }
    }

    /**
     * Same flag check as for success.
     */
    override fun onWbShareCancel() {
        if (!isWechatShare) {
            showToast("取消分享")
            finish()
        }
    }

    /**
     * Same flag check; only a Weibo failure toasts and closes.
     */
    override fun onWbShareFail() {
        if (!isWechatShare) {
            showToast("分享失败")
            finish()
        }
    }
}
