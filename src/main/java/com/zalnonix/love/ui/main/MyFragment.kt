/*
 * Shows the signed-in user's profile page: a fixed four-entry grid, a horizontal photo wall with a
 * header cell, a pull-to-refresh container, and labels filled through data binding. getUserData is
 * the single reload path. It runs on first view creation, on pull-to-refresh, after a successful
 * avatar upload and on each of three EventBus events. It either subscribes to the shared
 * MainViewModel's user data or resets the screen to its logged-out look. Avatar changes go out
 * through PicSelectorUtils with request code CROP_PIC, come back in onActivityResult and are
 * posted by uploadUserPic. ProxyClick receives the layout's click callbacks and gates most
 * destinations on login and on identity and type checks.
 */
package com.zalnonix.love.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnonix.love.MyApplication
import com.zalnonix.love.R
import com.zalnonix.love.config.API
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.data.model.LocalImgText
import com.zalnonix.love.data.model.User
import com.zalnonix.love.data.remote.ApiResult
import com.zalnonix.love.databinding.FragmentMyNewBinding
import com.zalnonix.love.model.bean.LoginOutEvent
import com.zalnonix.love.model.bean.NetworkEvent
import com.zalnonix.love.model.bean.RefreshMyDataEvent
import com.zalnonix.love.ui.activity.ActivityDetailsSelf
import com.zalnonix.love.ui.activity.ActivityEventMine
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP
import com.zalnonix.love.ui.activity.ActivityLogin
import com.zalnonix.love.ui.activity.ActivityLoveMyPics
import com.zalnonix.love.ui.activity.ActivityLoveWhoSeeMe
import com.zalnonix.love.ui.activity.ActivityMyCircle
import com.zalnonix.love.ui.activity.ActivityMyGift
import com.zalnonix.love.ui.activity.ActivitySet
import com.zalnonix.love.ui.fragment.BaseFragment
import com.zalnonix.love.ui.main.adapter.MyFirstItemAdapter
import com.zalnonix.love.ui.main.adapter.MyPhotoWallAdapter
import com.zalnonix.love.util.GlideUtil
import com.zalnonix.love.util.L
import com.zalnonix.love.util.MyHttpParams
import com.zalnonix.love.util.PicSelectorUtils
import com.zalnonix.love.util.SPUtils
import com.zalnonix.love.vm.MainViewModel
import com.luck.picture.lib.PictureSelector
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import java.io.File
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MyFragment : BaseFragment() {

    private lateinit var binding: FragmentMyNewBinding
    /**
     * Last user delivered by a Success result; stays null until the first one arrives, and
     * updateUserData does nothing while it is null.
     */
    private var user: User? = null
    private lateinit var firstAdapter: MyFirstItemAdapter
    private lateinit var photoWallAdapter: MyPhotoWallAdapter

    /**
     * Request code passed to PicSelectorUtils.select in updateUserHead and matched in
     * onActivityResult; both sides must use this same value or the picked image is ignored.
     */
    private val CROP_PIC = 102

    // 与宿主 Activity 共享的 ViewModel
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding.listener is set here, before the view is returned, so the layout's click
        // expressions always find a ProxyClick instance.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_new, container, false)
        binding.lifecycleOwner = this
        binding.listener = ProxyClick()
        // Registration here is paired with unregister in onDestroyView, so the fragment only
        // receives events while it has a view.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化列表控件
        val rvAttention = binding.rvAttention
        val titles = mutableListOf<LocalImgText>()
        titles.add(LocalImgText("相互喜欢", R.mipmap.ic_like_mutually))
        titles.add(LocalImgText("谁喜欢我", R.mipmap.ic_like_me))
        titles.add(LocalImgText("我喜欢谁", R.mipmap.ic_like_who))
        titles.add(LocalImgText("我关注谁", R.mipmap.ic_attention_who))
        // Span count 4 matches the four entries above, so they sit in a single row.
        rvAttention.layoutManager = GridLayoutManager(requireContext(), 4)
        firstAdapter = MyFirstItemAdapter(titles)
        rvAttention.adapter = firstAdapter

        val rvPhotoWall = binding.rvPhotoWall
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvPhotoWall.layoutManager = linearLayoutManager

        photoWallAdapter = MyPhotoWallAdapter(ArrayList())
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_photo_wall_header, rvPhotoWall, false)

        // The header is the first cell of the wall and opens the same picture screen as the items,
        // so it stays reachable even when the wall is empty.
        photoWallAdapter.setHeaderView(headerView, 0, 0)
        headerView.setOnClickListener {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return@setOnClickListener
            }
            context.startActivity(Intent(context, ActivityLoveMyPics::class.java))
        }

        // The clicked position is ignored: every photo leads to the same picture-management
        // screen, behind the same login gate as the header.
        photoWallAdapter.setOnItemClickListener { _, _, _ ->
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return@setOnItemClickListener
            }
            context.startActivity(Intent(context, ActivityLoveMyPics::class.java))
        }

        rvPhotoWall.adapter = photoWallAdapter

        // 初始化下拉刷新
        binding.refreshMy.setOnRefreshListener {
            // Pull-to-refresh simply reruns the whole load; the spinner is stopped by the Success,
            // Error or logged-out branch of getUserData.
            getUserData()
        }

        // 首次请求数据
        getUserData()
    }

    /**
     * 加载当前用户数据，未登录时重置界面
     */
    private fun getUserData() {
        // VIP 认证入口的显示状态, again on each login, logout and refresh
        val tvMyVipVerify = binding.tvMyVipVerify
        // Example: identity "user" with myType "1" shows the VIP entry, myType "3" hides it,
        // identity "guest" hides it, and a logged-out state always hides it.
        if (!GlobalParams.isLogin) {
            tvMyVipVerify.visibility = View.GONE
        } else {
            if (TextUtils.equals("user", GlobalParams.myIdentify())
                && !TextUtils.equals("3", GlobalParams.myType)
            ) {
                tvMyVipVerify.visibility = View.VISIBLE
            } else {
                tvMyVipVerify.visibility = View.GONE
            }
        }

        // Both the global login flag and a non-blank stored user id are required; if either is
        // missing the logged-out reset below runs instead.
        if (GlobalParams.isLogin && !SPUtils.getUserId(MyApplication.getInstance).isNullOrBlank()) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_my_edit)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // minimum size is applied first.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvMyName.setCompoundDrawables(null, null, drawable, null)

            // 订阅 ViewModel 中的用户数据
            viewModel.getMyUserData().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        // Loading turns the refresh spinner on; both Success and Error turn it off
                        // again.
                        binding.refreshMy.isRefreshing = true
                    }
                    is ApiResult.Success -> {
                        binding.refreshMy.isRefreshing = false
                        // The field is overwritten even when data is null, in which case the let
                        // block below skips all UI updates.
                        user = result.data

                        user?.let {
                            binding.model = it // 绑定数据到 XML
                            GlideUtil.loadCircleAvatar(it.userPic, binding.ivMyHead)
                            // the own avatar of the chats (SPUtils.getUserHead), as FragmentSelf kept it
                            SPUtils.setString(MyApplication.getInstance, "my_pic_url", it.userPic)
                            // The wall list is replaced as a whole with the user's photoWall
                            // rather than merged with what was shown before.
                            photoWallAdapter.setNewInstance(it.photoWall?.toMutableList())
                        }
                    }
                    is ApiResult.Error -> {
                        Toast.makeText(requireContext(), result.msg, Toast.LENGTH_SHORT).show()
                        binding.refreshMy.isRefreshing = false
                    }
                }
            }
        } else {
            // 未登录状态 UI
            Toast.makeText(MyApplication.getInstance, "请先登录", Toast.LENGTH_SHORT).show()
            // Logged-out reset: placeholder name, edit icon removed, charm and integrity cleared,
            // spinner stopped, avatar loaded from an empty URL and the wall emptied.
            binding.tvMyName.text = "请先登录"
            binding.tvMyName.setCompoundDrawables(null, null, null, null)
            binding.tvMyCharm.text = ""
            binding.tvMyIntegrity.text = ""
            binding.refreshMy.isRefreshing = false
            GlideUtil.loadCircleAvatar("", binding.ivMyHead)
            photoWallAdapter.setNewInstance(ArrayList())
        }
    }

    // 图片选择回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the avatar picker's result is handled, and resultCode is not checked. Any
        // exception, such as indexing an empty selection after the picker is cancelled, ends in
        // the cancel toast.
        if (requestCode == CROP_PIC) {
            try {
                val picSelection = PictureSelector.obtainMultipleResult(data)
                // Only the first selected image is used, and only when it was compressed; an
                // uncompressed pick uploads nothing and shows no message.
                if (picSelection[0].isCompressed) {
                    uploadUserPic(File(picSelection[0].compressPath))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "取消上传头像", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 以下 EventBus 事件处理，统一调用 getUserData 重新加载用户数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshMyDataEvent) {
        // Every one of these three events triggers the same full reload, which also re-evaluates
        // the login state.
        getUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        getUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNetWorkChangeEvent(event: NetworkEvent) {
        getUserData()
    }

    override fun onDestroyView() {
        // Unregistering before super keeps EventBus from delivering to the fragment once its view
        // is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun uploadUserPic(file: File) {
        // The progress dialog is dismissed on every outcome: success, non-200 code, unparsable
        // body and transport error.
        showProgressDialog(requireContext(), "正在上传")
        val params = MyHttpParams()
        // The image goes out as multipart field "file0".
        params.put("file0", file)
        OkGo.post(API.LOGIN.UPLOAD_MY_ICON2)
            .tag(this)
            .isMultipart(true)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(body: String, call: Call, response: Response) {
                    try {
                        val data = JSONObject(body)
                        // optInt yields 0 when "errNum" is absent, so a body without it counts as
                        // failure. For example, {"errNum":200} reloads the profile, while
                        // {"retMsg":"x"} shows "上传失败 x".
                        val code = data.optInt("errNum")
                        val msg = data.optString("retMsg")
                        if (code == 200) {
                            dismissProgressDialog()
                            // 上传成功，刷新数据
                            getUserData()
                        } else {
                            dismissProgressDialog()
                            Toast.makeText(MyApplication.getInstance, "上传失败 $msg", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        dismissProgressDialog()
                        e.printStackTrace()
                        Toast.makeText(MyApplication.getInstance, "上传失败 ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }

                // 网络异常时 response 为 null
                override fun onError(call: Call, response: Response?, e: Exception) {
                    // The failure toast uses the application context, so it does not depend on the
                    // fragment still being attached.
                    super.onError(call, response, e)
                    dismissProgressDialog()
                    Toast.makeText(MyApplication.getInstance, "上传失败 ${e.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Click handlers referenced from the layout through binding.listener. Most start with the same
     * gate, which shows a toast and opens the login screen when logged out; skipBlackList only
     * shows the toast.
     */
    inner class ProxyClick {
        fun skipSetting() {
            startActivity(Intent(requireContext(), ActivitySet::class.java))
        }

        fun updateUserHead() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }
            PicSelectorUtils.select(this@MyFragment, CROP_PIC)
        }

        fun updateUserData() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }

            if (user == null) return

            // The fetched model is copied into the bean User type with just nickname, charm,
            // picture and the global user id, and that bean is passed to the detail screen as the
            // "user" extra.
            val mUser = com.zalnonix.love.model.bean.User()
            mUser.nickname = user?.nickName
            mUser.charmvalue = user?.charmValue
            mUser.userpic = user?.userPic
            mUser.userId = GlobalParams.myUserId
            startActivity(Intent(context, ActivityDetailsSelf::class.java).putExtra("user", mUser))
        }

        fun myPhotoWall() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }
            context.startActivity(Intent(context, ActivityLoveMyPics::class.java))
        }

        /**
         * Unlike the other entries, this one opens the VIP screen with no login check.
         */
        fun verifyUserViP() {
            startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
        }

        fun whoLookMe() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }
            // Example: "guest" or "matchmaker" only logs a message; "user" with myType "2" goes to
            // the VIP screen; "user" with myType "3", or any other identity, opens the who-saw-me
            // list with loveType "5".
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals(
                    "matchmaker",
                    GlobalParams.myIdentify()
                )
            ) {
                L.d("identify", "红娘或者嘉宾不能操作")
            } else if (TextUtils.equals("user", GlobalParams.myIdentify())
                && "3" != GlobalParams.myType
            ) {
                startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
            } else {
                startActivity(Intent(context, ActivityLoveWhoSeeMe::class.java).apply {
                    putExtra("loveType", "5")
                })
            }
        }

        fun receiveGift() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }
            // This method checks the VIP condition before guest/matchmaker, the reverse of
            // whoLookMe. The two conditions cannot both hold for one identity, so the order does
            // not change the outcome.
            if (TextUtils.equals("user", GlobalParams.myIdentify())
                && "3" != GlobalParams.myType
            ) {
                startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
            } else if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals(
                    "matchmaker",
                    GlobalParams.myIdentify()
                )
            ) {
                L.d("identify", "红娘或者嘉宾不能操作")
            } else {
                startActivity(Intent(context, ActivityMyGift::class.java))
            }
        }

        /**
         * Same gating as receiveGift. Eligible users open their circle through ActivityMyCircle's
         * static starter instead of an Intent built here.
         */
        fun mySpace() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }
            if (TextUtils.equals("user", GlobalParams.myIdentify())
                && "3" != GlobalParams.myType
            ) {
                startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
            } else if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals(
                    "matchmaker",
                    GlobalParams.myIdentify()
                )
            ) {
                L.d("identify", "红娘或者嘉宾不能操作")
            } else {
                ActivityMyCircle.startMyCircle(context)
            }
        }

        /**
         * Same gating as receiveGift; eligible users reach the list of their own events.
         */
        fun myActivity() {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                startActivity(Intent(context, ActivityLogin::class.java))
                return
            }
            if (TextUtils.equals("user", GlobalParams.myIdentify())
                && "3" != GlobalParams.myType
            ) {
                startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
            } else if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals(
                    "matchmaker",
                    GlobalParams.myIdentify()
                )
            ) {
                L.d("identify", "红娘或者嘉宾不能操作")
            } else {
                startActivity(Intent(context, ActivityEventMine::class.java))
            }
        }

        fun skipBlackList() {
            if (!GlobalParams.isLogin) {
                // Logged-out users only get a toast here and are not sent to the login screen.
                Toast.makeText(MyApplication.getInstance, "请先登录", Toast.LENGTH_SHORT).show()
                return
            }
            startActivity(Intent(context, BlackListActivity::class.java))
        }
    }
}
