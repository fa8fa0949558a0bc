/*
 * Builds the home screen: a clickable banner, a recommended-user banner paired with a three-column
 * list, a two-column random-recommendation grid and a search button. getHomeData observes the
 * shared MainViewModel and feeds each response into the four adapters. Swipe-to-refresh, first
 * view creation and the EventBus events for circle, user-data and logout changes all call
 * getHomeData to reload the screen. The recommended-user banner and list get the same list, so a
 * banner page index is also a list row index, and page changes move the list's checked flag.
 * EventBus registration follows the view's life, from onCreateView to onDestroyView.
 */
package com.zalnonix.love.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalnonix.love.R
import com.zalnonix.love.config.ACTIVITY_URL
import com.zalnonix.love.config.API
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.data.model.Banner
import com.zalnonix.love.data.model.SystemRecommend
import com.zalnonix.love.data.remote.ApiResult
import com.zalnonix.love.databinding.FragmentHomeNewBinding
import com.zalnonix.love.model.bean.CircleBean
import com.zalnonix.love.model.bean.LoginOutEvent
import com.zalnonix.love.model.bean.NetworkNoAvailableEvent
import com.zalnonix.love.model.bean.RefreshMyDataEvent
import com.zalnonix.love.ui.activity.ActivityDetailsTa
import com.zalnonix.love.ui.activity.ActivityEventDetails
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP
import com.zalnonix.love.ui.activity.ActivityLogin
import com.zalnonix.love.ui.activity.ActivitySearchSimple
import com.zalnonix.love.ui.activity.web.WebViewActivity
import com.zalnonix.love.ui.fragment.BaseFragment
import com.zalnonix.love.ui.main.adapter.BannerAdapter
import com.zalnonix.love.ui.main.adapter.HomeRandomRecommendAdapter
import com.zalnonix.love.ui.main.adapter.HomeSystemRecommendAdapter
import com.zalnonix.love.util.ImageUtil
import com.zalnonix.love.vm.MainViewModel
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity see the same
     * MainViewModel instance.
     */
    private val viewModel: MainViewModel by activityViewModels()

    private lateinit var binding: FragmentHomeNewBinding

    private lateinit var bannerAdapter: BannerAdapter<Banner>
    private lateinit var systemRecommendBannerAdapter: BannerAdapter<SystemRecommend>
    private lateinit var systemRecommendListAdapter: HomeSystemRecommendAdapter
    private lateinit var randomRecommendAdapter: HomeRandomRecommendAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created here, so every use of binding in later callbacks depends on
        // onCreateView having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_new, container, false)
        binding.lifecycleOwner = this
        // Paired with the unregister in onDestroyView, so each recreated view registers exactly
        // once; EventBus rejects registering an already-registered subscriber.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.banner.apply {
            bannerAdapter = object : BannerAdapter<Banner>(requireContext(), arrayListOf()) {
                override fun onBindView(holder: ViewHolder?, data: Banner?, position: Int, size: Int) {
                    // The image path is appended directly to API.BASE_URL, so bannerImg is
                    // expected to be a server-relative path.
                    ImageUtil.displayEventBg(this@HomeFragment.context, "${API.BASE_URL}${data?.bannerImg}", holder?.ivBanner)
                }
            }
            addBannerLifecycleObserver(this@HomeFragment)
            // Uses the separate indicator view from the layout; the false argument keeps it from
            // being attached inside the banner.
            setIndicator(binding.bannerIndicator, false)
            setAdapter(bannerAdapter)
            setOnBannerListener(object : OnBannerListener<Banner?> {
                override fun OnBannerClick(data: Banner?, position: Int) {
                    // The flags are checked independently, so a banner with both isActivity and
                    // isNotice set opens the event details and then the web page.
                    data ?: return
                    if (data.isActivity) {
                        startActivity(Intent(requireContext(), ActivityEventDetails::class.java).apply {
                            putExtra("eventId", data.activityId)
                        })
                    }
                    if (data.isNotice) {
                        startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                            // The page address is ACTIVITY_URL followed by the banner's id.
                            putExtra("url", ACTIVITY_URL + data.id)
                        })
                    }
                }
            })
        }

        binding.bannerSystemRecommend.apply {
            systemRecommendBannerAdapter = object : BannerAdapter<SystemRecommend>(requireContext(), arrayListOf()) {
                override fun onBindView(holder: ViewHolder?, data: SystemRecommend?, position: Int, size: Int) {
                    ImageUtil.displayEventBg(this@HomeFragment.context, "${API.BASE_URL}${data?.userPic}", holder?.ivBanner)
                }
            }
            // Keep the list's checked item in sync with the current banner page
            addOnPageChangeListener(object : OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The page listener is attached before rvSystemRecommend creates the list
                    // adapter, so an early page callback must return here.
                    if (!::systemRecommendListAdapter.isInitialized) return
                    // Banner and list receive the same systemRecommend list, so positions normally
                    // match; this guards a list shorter than the banner.
                    if (position >= systemRecommendListAdapter.data.size) return
                    systemRecommendListAdapter.apply {
                        // For example, with row 0 checked and page 2 selected, row 0 is cleared
                        // and redrawn, then row 2 is checked and redrawn, leaving one checked row.
                        data.forEachIndexed { index, systemRecommend ->
                            if (systemRecommend.isCheck && index != position){
                                systemRecommend.isCheck = false
                                notifyItemChanged(index)
                            }
                            if (index == position){
                                systemRecommend.isCheck = true
                                notifyItemChanged(index)
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            addBannerLifecycleObserver(this@HomeFragment)
            setAdapter(systemRecommendBannerAdapter)
            setOnBannerListener(object : OnBannerListener<SystemRecommend?> {
                override fun OnBannerClick(data: SystemRecommend?, position: Int) {
                    val fragmentContext = this@HomeFragment.context
                    when {
                        // Checked in order: a logged-out user gets a toast and the login screen,
                        // and only then is the account type tested.
                        !GlobalParams.isLogin -> {
                            Toast.makeText(fragmentContext, "请先登录", Toast.LENGTH_SHORT).show()
                            fragmentContext.startActivity(Intent(fragmentContext, ActivityLogin::class.java))
                        }
                        // Accounts whose myIdentify() is "user" and whose myType isn't "3" are
                        // sent to ActivityJudgeAloneVIP instead of the profile.
                        TextUtils.equals("user", GlobalParams.myIdentify()) && "3" != GlobalParams.myType -> {
                            fragmentContext.startActivity(Intent(fragmentContext, ActivityJudgeAloneVIP::class.java))
                        }
                        else -> {
                            fragmentContext.startActivity(Intent(fragmentContext, ActivityDetailsTa::class.java).apply {
                                // The profile opens for the clicked recommendation; a null data
                                // item passes a null userId extra.
                                putExtra("userId", data?.userId)
                            })
                        }
                    }

                }
            })
        }

        binding.rvSystemRecommend.apply {
            // Three columns for the recommended users, whose rows are redrawn one at a time by the
            // banner's page listener.
            layoutManager = GridLayoutManager(requireContext(), 3)

            systemRecommendListAdapter = HomeSystemRecommendAdapter(arrayListOf())

            adapter = systemRecommendListAdapter

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        binding.rvRandomRecommend.apply {
            // Two columns for the random recommendations.
            layoutManager = GridLayoutManager(requireContext(), 2)

            randomRecommendAdapter = HomeRandomRecommendAdapter(ArrayList())

            adapter = randomRecommendAdapter
        }

        binding.ivHomeTopSearch.setOnClickListener {
            when {
                !GlobalParams.isLogin -> {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(context, ActivityLogin::class.java))
                }
                // Same login and account-type gate as the recommended-user banner, ending at the
                // search screen instead of a profile.
                TextUtils.equals("user", GlobalParams.myIdentify()) && "3" != GlobalParams.myType -> {
                    startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
                }
                else -> {
                    startActivity(Intent(context, ActivitySearchSimple::class.java))
                }
            }
        }

        binding.refreshHome.setOnRefreshListener {
            getHomeData()
        }

        getHomeData()

    }

    private fun getHomeData() {
        // Each call observes the LiveData returned by a new getHomeData request;
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.getHomeData().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Loading -> binding.refreshHome.isRefreshing = true

                is ApiResult.Success -> {
                    // The refresh spinner is only stopped here when the success result carries
                    // data.
                    it.data?.run {
                        bannerAdapter.setBannerData(banner)
                        // systemRecommend goes to both the list and the banner, which keeps page
                        // and row indices aligned for onPageSelected.
                        systemRecommendListAdapter.setNewInstance(systemRecommend)
                        systemRecommendBannerAdapter.setBannerData(systemRecommend)
                        randomRecommendAdapter.setNewInstance(randomRecommend)

                        binding.refreshHome.isRefreshing = false
                    }
                }

                is ApiResult.Error -> {
                    // The error message comes from the result's msg and is shown before the
                    // spinner stops.
                    Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()

                    binding.refreshHome.isRefreshing = false
                }

            }
        }
    }

    /**
     * Delivered on the main thread because the reload touches views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFromCircleEvent(event: CircleBean) {
        // Moment, user-detail and logout events all reload the whole home screen.
        getHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFromUserDetailEvent(event: RefreshMyDataEvent) {
        getHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        getHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkNoAvailableEvent(event: NetworkNoAvailableEvent) {
        // Only a non-empty message is shown, and it uses the long toast duration.
        if (!TextUtils.isEmpty(event.msg)){
            Toast.makeText(context, event.msg, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        // Unregistering with the view keeps events from calling getHomeData while binding refers
        // to a destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

}
