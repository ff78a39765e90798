/*
 * Fills the person detail page from loaded data. It first binds the header block: avatar, name,
 * badge, texts, three stat blocks and two buttons. It then binds the item list with its optional
 * more button. Each text field sets both its shown and hidden states, so binding again over a
 * filled page leaves no stale text. A null data does nothing, but data.header is read without a
 * check, so it must be present whenever data is.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.PersonDetailPageView;

public final class PersonDetailBindTask implements Runnable {
	private PersonDetailPageView view;
	private PersonDetailData data;
	final BaseActivity activity;

	public PersonDetailBindTask(PersonDetailPageView view,
			PersonDetailData data, BaseActivity activity) {
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	public final void run() {
		if (this.data != null) {
			// Only a non-null info shows the header; with null info the header is hidden and the
			// buttons below are left as they were.
			PersonDetailInfo info = this.data.header.info;
			if (info != null) {

				PersonDetailPageView.getHeaderLayout(this.view).setVisibility(View.VISIBLE);
				if (info != null) {
					// An empty avatar URL hides the avatar; otherwise the image is loaded as a
					// 64dp square converted to pixels, with the same size passed for the URL and
					// for the loader.
					if (!info.avatarUrl.equals("")) {
						PersonDetailPageView.getAvatarView(this.view).setVisibility(View.VISIBLE);
						int avatarSize = DensityUtil.dpToPx(this.activity, 64.0F);
						PersonDetailPageView.getActivity(this.view).imageLoader.loadImage(
								this.activity,
								ApiClient.getImageUrl(this.activity, info.avatarUrl, avatarSize, avatarSize),
								PersonDetailPageView.getAvatarView(this.view),
								PersonDetailPageView.getActivity(this.view).defaultImage, avatarSize, avatarSize,
								null, 0);
					} else {
						PersonDetailPageView.getAvatarView(this.view).setVisibility(View.GONE);
					}

					if (!info.name.equals("")) {
						PersonDetailPageView.getNameView(this.view).setVisibility(View.VISIBLE);
						PersonDetailPageView.getNameView(this.view).setText(info.name);
					} else {
						PersonDetailPageView.getNameView(this.view).setVisibility(View.GONE);
					}

					// The badge always gets one of two backgrounds and is never hidden.
					if (info.flagged)
						PersonDetailPageView.getBadgeView(this.view).setBackgroundResource(
								R.drawable.badge_flagged);
					else {
						PersonDetailPageView.getBadgeView(this.view).setBackgroundResource(
								R.drawable.badge_plain);
					}
					if (!info.description.equals("")) {
						PersonDetailPageView.getDescriptionView(this.view).setVisibility(View.VISIBLE);
						PersonDetailPageView.getDescriptionView(this.view).setText(info.description);
					} else {
						PersonDetailPageView.getDescriptionView(this.view).setVisibility(View.GONE);
					}

					if (!info.extraInfo.equals("")) {
						PersonDetailPageView.getExtraInfoView(this.view).setVisibility(View.VISIBLE);
						PersonDetailPageView.getExtraInfoView(this.view).setText(info.extraInfo);
					} else {
						PersonDetailPageView.getExtraInfoView(this.view).setVisibility(View.GONE);
					}

					// The three stat blocks share the screen width equally
					PersonDetailPageView.getFirstStatLayout(this.view).getLayoutParams().width = (PersonDetailPageView
							.getScreenWidth(this.view) / 3 - 10);
					// Integer division, as for the first block: a width of 1080 gives 1080 / 3 -
					// 10 = 350 pixels per block, and 1081 also gives 350.
					PersonDetailPageView.getSecondStatLayout(this.view).getLayoutParams().width = (PersonDetailPageView
							.getScreenWidth(this.view) / 3 - 10);
					PersonDetailPageView.getThirdStatLayout(this.view).getLayoutParams().width = (PersonDetailPageView
							.getScreenWidth(this.view) / 3 - 10);

					// Counts become decimal text by string concatenation, so a count of 12 shows
					// "12".
					PersonDetailPageView.getFirstStatCountView(this.view).setText(
							info.firstStat.count + "");
					PersonDetailPageView.getFirstStatLabelView(this.view).setText(info.firstStat.label);
					PersonDetailPageView.getSecondStatCountView(this.view).setText("" + info.secondStat.count);
					PersonDetailPageView.getSecondStatLabelView(this.view).setText(info.secondStat.label);
					PersonDetailPageView.getThirdStatCountView(this.view).setText(
							info.thirdStat.count + "");
					PersonDetailPageView.getThirdStatLabelView(this.view).setText(info.thirdStat.label);

					// Each block gets its own listener type, given this task and the whole info.
					PersonDetailPageView.getFirstStatLayout(this.view).setOnClickListener(
							new FirstStatClickListener(this, info));
					PersonDetailPageView.getSecondStatLayout(this.view).setOnClickListener(
							new SecondStatClickListener(this, info));
					PersonDetailPageView.getThirdStatLayout(this.view).setOnClickListener(
							new ThirdStatClickListener(this, info));
				}

				// Buttons are read only inside the branch where info is present.
				DetailButtonInfo primaryButton = this.data.header.primaryButton;
				if (primaryButton != null) {
					PersonDetailPageView.getPrimaryButton(this.view).setVisibility(View.VISIBLE);
					PersonDetailPageView.getPrimaryButton(this.view).setText(
							primaryButton.text);
					// Active buttons get the active background and white text; inactive ones get
					// the inactive background and the button_inactive_text color, but still
					// receive the click listener below.
					if (primaryButton.active) {
						PersonDetailPageView.getPrimaryButton(this.view).setBackgroundResource(
								R.drawable.button_active);
						PersonDetailPageView.getPrimaryButton(this.view).setTextColor(
								Color.WHITE);
					} else {
						PersonDetailPageView.getPrimaryButton(this.view).setBackgroundResource(
								R.drawable.button_inactive);
						PersonDetailPageView.getPrimaryButton(this.view).setTextColor(
								this.view.getResources().getColor(R.color.button_inactive_text));
					}
					PersonDetailPageView.getPrimaryButton(this.view).setOnClickListener(
							new PrimaryButtonClickListener(this, primaryButton));
				} else {
					PersonDetailPageView.getPrimaryButton(this.view).setVisibility(View.GONE);
				}

				DetailButtonInfo secondaryButton = this.data.header.secondaryButton;
				if (secondaryButton != null) {
					PersonDetailPageView.getSecondaryButton(this.view).setVisibility(View.VISIBLE);
					// An inactive secondary button is disabled and keeps whatever text and
					// listener it had before.
					if (secondaryButton.active) {
						PersonDetailPageView.getSecondaryButton(this.view).setEnabled(true);
						PersonDetailPageView.getSecondaryButton(this.view).setText(
								secondaryButton.text);
						PersonDetailPageView.getSecondaryButton(this.view).setOnClickListener(
								new SecondaryButtonClickListener(this, secondaryButton));
					} else {
						PersonDetailPageView.getSecondaryButton(this.view).setEnabled(false);
					}
				} else {
					PersonDetailPageView.getSecondaryButton(this.view).setVisibility(View.GONE);
				}
			} else {
				PersonDetailPageView.getHeaderLayout(this.view).setVisibility(View.GONE);
			}

			// The list is handled separately, whether or not the header was shown.
			DetailListInfo listInfo = this.data.list;
			if (listInfo != null) {
				PersonDetailPageView.getListView(this.view).setVisibility(View.VISIBLE);
				// Each bind builds a new adapter from listInfo.items.
				PersonDetailAdapter adapter = new PersonDetailAdapter(
						this.view, this.activity, listInfo.items);
				PersonDetailPageView.getListView(this.view).setAdapter(adapter);
				if (listInfo.moreAction != null) {
					PersonDetailPageView.getMoreButton(this.view).setVisibility(View.VISIBLE);
					PersonDetailPageView.getMoreButton(this.view).setOnClickListener(
							new MoreClickListener(this, listInfo));
				} else {
					PersonDetailPageView.getMoreButton(this.view).setVisibility(View.GONE);
				}
			} else {
				// Without list info, the more button is hidden too.
				PersonDetailPageView.getListView(this.view).setVisibility(View.GONE);
				PersonDetailPageView.getMoreButton(this.view).setVisibility(View.GONE);
			}
		}
	}
}
