/*
 * Binds rows of a like or visit list whose meaning depends on the i_ta mode given at construction.
 * Each row gets a date header only when its date differs from the row above, a mutual mark, and an
 * avatar loaded from API.BASE_URL plus the user picture path. It also gets a status label and
 * message text chosen from i_ta together with the item's likeFlag and zhudong fields. The status
 * label's visibility is decided twice, first by likeFlag and then by i_ta, so the second decision
 * wins.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoveLikeItem;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class LoveLikeListItemAdapter extends CommonAdapter<LoveLikeItem>{

   /**
    * Mode string compared with "1" to "5" throughout init; null or empty skips every i_ta-based
    * branch.
    */
   private String i_ta;
   /**
    * The list given to the constructor, read in init to compare a row's date with the previous
    * row's.
    */
   private List<LoveLikeItem> list;

   public LoveLikeListItemAdapter(Context context, List<LoveLikeItem> list, int layoutId, String i_ta) {
      super(context, list,layoutId);
      this.list=list;
      this.i_ta=i_ta;
   }

   @Override
   public void init(BaseViewHolder holder, LoveLikeItem likeItem, int position) {
      RelativeLayout rl_date= holder.getView(R.id.rl_date);
      TextView tv_date= holder.getView(R.id.tv_date);
      ImageView icon= holder.getView(R.id.iv_icon);
      TextView tv_nickname= holder.getView(R.id.tv_nickname);
      ImageView iv_v= holder.getView(R.id.iv_xianghuxihuan);
      TextView tv_time= holder.getView(R.id.tv_time);
      TextView tv_content= holder.getView(R.id.tv_content);
      TextView tv_state= holder.getView(R.id.tv_state);
      //设置日期
      if(position==0){
         rl_date.setVisibility(View.VISIBLE);
      }else{
         if(list.get(position-1).getDate().equals(likeItem.getDate())){
            rl_date.setVisibility(View.GONE);
         }else{
            rl_date.setVisibility(View.VISIBLE);
         }
      }
      tv_date.setText(likeItem.getDate());

      String likeFlag=likeItem.getLikeFlag();//1未回复，2已同意，3已拒绝
      //判断是否互相关注
      if(!TextUtils.isEmpty(i_ta)&&i_ta.equals("2")){
         iv_v.setVisibility(View.VISIBLE);
      }else if(!TextUtils.isEmpty(likeFlag)&&likeFlag.equals("2")){
         iv_v.setVisibility(View.VISIBLE);
      }else{
         iv_v.setVisibility(View.GONE);
      }

      //设置头像
      ImageUtil.displayHeader(mContext,API.BASE_URL+likeItem.getUserPic(),icon,likeItem.getSex());
      //设置用户昵称
      tv_nickname.setText(likeItem.getNickName());
      //根据likeFlag设置是否有已拒绝等这样的信息
      if(!TextUtils.isEmpty(likeFlag)){
         // A null or empty likeFlag skips this switch and leaves the label's text and colour from
         // the recycled view.
         switch(likeFlag){
            case "0":
               tv_state.setVisibility(View.INVISIBLE);
               break;
            case "1":
               if(!TextUtils.isEmpty(i_ta)&&i_ta.equals("1")){
                  tv_state.setText("等待中");
               }else if(!TextUtils.isEmpty(i_ta)&&i_ta.equals("3")){
                  tv_state.setText("待回复");
               }else{
                  tv_state.setText("等待中");
               }
               tv_state.setTextColor(mContext.getResources().getColor(R.color.love_count_red));
               tv_state.setVisibility(View.VISIBLE);
               break;
            case "2":
               // With an empty i_ta the text is not set here, only the colour and visibility.
               if(!TextUtils.isEmpty(i_ta)){
                  if(i_ta.equals("3")){
                     tv_state.setText("已同意");
                  }else{
                     tv_state.setText("对方已同意");
                  }
               }
               tv_state.setTextColor(mContext.getResources().getColor(R.color.rgb_a0a0a0));
               tv_state.setVisibility(View.VISIBLE);
               break;
            case "3":
               if(!TextUtils.isEmpty(i_ta)){
                  if(i_ta.equals("3")){
                     tv_state.setText("已拒绝");
                  }else{
                     tv_state.setText("对方已拒绝");
                  }
               }
               tv_state.setTextColor(mContext.getResources().getColor(R.color.rgb_a0a0a0));
               tv_state.setVisibility(View.VISIBLE);
               break;
            default:
               tv_state.setVisibility(View.INVISIBLE);
               break;
         }
      }
      // Overrides the visibility set above. Modes "2", "4" and "5" hide the label and any other
      // non-empty mode shows it, so likeFlag "0" in mode "1" ends up visible.
      if(!TextUtils.isEmpty(i_ta)){
         if(i_ta.equals("2")){
            tv_state.setVisibility(View.INVISIBLE);
         }else if(i_ta.equals("4")){
            tv_state.setVisibility(View.INVISIBLE);
         }else if(i_ta.equals("5")){
            tv_state.setVisibility(View.INVISIBLE);
         }else{
            tv_state.setVisibility(View.VISIBLE);
         }
      }
      //based on "i_ta"设置发来了什么信息
      String zhudong = likeItem.getZhudong();
      if (!TextUtils.isEmpty(i_ta)) {
         switch (i_ta) {
            case "1":
               tv_content.setText("已向对方发送喜欢邀请");
               break;
            case "2":
               // In mode "2", zhudong "1" means the other side accepted and "2" means you
               // accepted; any other value leaves the message text unchanged.
               if (!TextUtils.isEmpty(zhudong) && zhudong.equals("1")) {
                  tv_content.setText("对方已同意您的喜欢邀请");
                  break;
               }
               if (!TextUtils.isEmpty(zhudong) && zhudong.equals("2")) {
                  tv_content.setText("您已同意对方的喜欢邀请");
               }
               break;
            case "3":
               tv_content.setText("对方已向您发送喜欢邀请");
               break;
            case "4":
               tv_content.setText("您已关注了ta");
               tv_state.setVisibility(View.INVISIBLE);
               break;
            case "5":
               tv_content.setText("访问了您的个人资料");
               break;
            default:
               break;
         }
      }

      //设置时间
      tv_time.setText(likeItem.getTime());
   }

}
