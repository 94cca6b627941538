/*
 * Row view for one achievement. It inflates row_achievements into the parent, and on bind it sets
 * the name and description and loads the image with Glide, choosing the unlocked or the revealed
 * URI by the unlocked flag.
 */
package com.galrovan.huawei.view.achievements

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class AchievementsViewHolder(parent: ViewGroup)
  : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_achievements)) {

  private val textViewAchievementName: TextView by bindView(R.id.rowAchievements_textView_name)
  private val textViewAchievementDesc: TextView by bindView(R.id.rowAchievements_textView_desc)
  private val imageViewAchievementImg: ImageView by bindView(R.id.rowAchievements_imageView_image)

  fun bind(achievement: AchievementData) {
    // Both branches set alpha because rows are recycled; a row reused from a locked item would
    // otherwise stay at half opacity.
    if (achievement.isAchievementUnlocked) {
      itemView.alpha = 1.0f
        Glide
            .with(itemView.context)
            .load(achievement.unlockedImageUri)
            .into(imageViewAchievementImg)
    } else {
      itemView.alpha = 0.5f
      Glide
          .with(itemView.context)
          .load(achievement.revealedImageUri)
          .into(imageViewAchievementImg)
    }
    textViewAchievementName.text = achievement.achievementName
    textViewAchievementDesc.text = achievement.achievementDesc
  }
}
