/*
 * Reads minute and second edits for a playback range, an intro and an outro, checks them and
 * passes accepted values to callbacks; other methods show or fade out panels and mark one button
 * of a key layout. applyTimeEdits runs three steps in a fixed order (range, then intro, then
 * outro). Each step compares the parsed edits with the last applied values kept in fields, so
 * edits that have not changed fire no callback. A failed check returns false at once, which leaves
 * the later steps and the time panel untouched. The static getters read those fields for
 * applyTimeEdits.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.cyriro.hghkf.R;
import com.anythink.basead.handler._u6e2u6e2u6e4;
import com.anythink.core.common.e._u6dfu6e4u6e7u6e1u6e2;
import com.anythink.core.common.f.a._u6e0u6e0u6e8;
import com.anythink.expressad.atsignalcommon.a._u6dfu6e2u6e1u6e7;
import com.anythink.expressad.exoplayer.h.a._u6dfu6e1u6e4u6e1u6e6;
import com.anythink.expressad.videocommon.b._u6e2u6e4u6e7u6e8;
import com.anythink.interstitial.u6e6u6e7u6e1u6e4;
import com.bytedance.pangle.flipped.u6e5u6e4u6e2u6e0;
import com.bytedance.pangle.service._u6e4u6e5u6e7u6e8;
import com.bytedance.pangle.util.a._u6dfu6e0u6e6u6e4u6e4;
import com.bytedance.sdk.openadsdk.live.core._u6dfu6dfu6e3u6e5u6e6;
import com.cicada.player.utils.ass._u6e8u6e5u6e1u6e0;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.efs.sdk.base.core.d._u6dfu6e5u6e4u6e5u6e8;
import com.efs.sdk.base.core.d._u6e8u6e1u6e8u6e0;
import com.google.android.exoplayer2.database._u6dfu6e7u6e2u6e1u6e5;
import com.google.android.exoplayer2.source.hls._u6dfu6e3u6e1u6e5u6e3;
import com.google.android.exoplayer2.source.hls.playlist._u6e4u6e5u6e0u6e4;
import com.google.android.exoplayer2.source.mediaparser._u6dfu6e4u6e4u6e0u6e7;
import com.google.android.exoplayer2.text.pgs._u6dfu6e1u6e0u6e5u6e1;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.circularreveal.coordinatorlayout._u6dfu6e4u6dfu6e5u6e4;
import com.kwad.components.ad.draw.view.playend._u6dfu6e4u6dfu6e4u6df;
import com.kwad.components.ad.reward.check._u6e4u6dfu6e0u6df;
import com.kwad.components.ad.reward.presenter._u6e8u6e1u6e3;
import com.kwad.components.ad.splashscreen.widget.u6e5u6e1u6e6;
import com.kwad.components.core.e.b.u6e5u6e3u6e5u6e7;
import com.kwad.framework.filedownloader.download._u6e0u6e7u6e5u6e8;
import com.kwad.library.solder.lib.b._u6e0u6e8u6e4;
import com.kwad.sdk.core.diskcache.u6e6u6e0u6dfu6e4;
import com.kwad.sdk.core.imageloader.cache.disc._u6e7u6e4u6e2u6e8;
import com.kwad.sdk.h.a._u6dfu6e3u6e0u6e2u6e7;
import com.qq.e.comm.managers.devtool._u6dfu6e5u6e7u6e0u6e1;
import com.sigmob.sdk.videocache.file._u6dfu6e5u6e2u6e1u6e2;
import com.sigmob.sdk.videocache.file.u6e6u6dfu6e4u6df;
import com.ss.android.downloadad.api.download._u6dfu6e2u6dfu6e6u6e5;
import com.ss.android.downloadlib.ar._u6dfu6e2u6e4u6e1u6df;
import com.ss.android.downloadlib.wa._u6dfu6dfu6e2u6e7;
import com.ss.android.socialbase.appdownloader.t.u6e6u6e7u6e5u6e3;
import com.umeng.commonsdk.config._u6dfu6e7u6e2u6e6u6e0;
import com.umeng.commonsdk.service._u6dfu6e5u6e8u6e2u6e2;
import com.wang.avi.AVLoadingIndicatorView;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Acts as the click listener and as a control component for the gesture controller it extends; the
 * fields below are its only shared state.
 */
public class GestureControlView extends GestureVideoController implements View.OnClickListener, IControlComponent {
   /**
    * Written only by setControlsVisibility in the code shown here.
    */
   private boolean isLocked;
   private long appliedEndMinute;
   protected ImageView coverImage;
   private int appliedIntroSecond;
   private TimeRangeCallback timeRangeCallback;
   private ObjectBoundRunnable panelHelper;
   private int appliedOutroMinute;
   private long appliedStartMinute;
   protected AVLoadingIndicatorView loadingView;
   /**
    * Set back to false at the start of each applyTimeEdits call that gets past the first check,
    * even when a later check rejects the edits.
    */
   private boolean isLocked2 = false;
   private int appliedIntroMinute;
   private ScrollView scrollView;
   private int appliedOutroSecond;
   /**
    * Updated on every selectKeyItem call before the buttons are looked at.
    */
   private int selectedKeyIndex = 0;
   private long appliedStartSecond;
   private EditText keyInput;
   private long appliedEndSecond;

   /**
    * Returns true only when all three steps pass and the panel is closed; false means either the
    * first check ended the call or a range, intro or outro check rejected the input.
    */
   public boolean applyTimeEdits() {
      // The value 8 equals View.GONE; when the call on the time panel yields it, nothing is read,
      // reset or applied.
      if (u6e5u6e4u6e2u6e0._ۣۧ۠ۥ(getTimePanel(this)) == 8) {
         return false;
      } else {
         // Reset before any validation, so a rejected edit still leaves this flag false.
         this.isLocked2 = false;
         String startMinuteText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getStartMinuteEdit(this)));
         String startSecondText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getStartSecondEdit(this)));
         String endMinuteText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getEndMinuteEdit(this)));
         String endSecondText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getEndSecondEdit(this)));
         // One value serves every field of every step: an edit whose text equals it is rewritten
         // below, and it stands in for text that fails the emptiness-style check before parsing.
         String fallbackValue = _u6dfu6e5u6e2u6e1u6e2._ۣۢۥۥ(getEncodedStrings(), 185, 1, 2718);
         // The comparison uses the raw text, so rewriting the edit does not change the string that
         // is parsed afterwards.
         boolean startMinuteMatches = u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(startMinuteText, fallbackValue);
         String replacementText = _u6dfu6dfu6e2u6e7._ۣۨۦۢ();
         if (startMinuteMatches) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getStartMinuteEdit(this), replacementText);
         }

         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(startSecondText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getStartSecondEdit(this), replacementText);
         }

         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(endMinuteText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getEndMinuteEdit(this), replacementText);
         }

         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(endSecondText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getEndSecondEdit(this), replacementText);
         }

         // The substitution happens after the rewrite checks, so a substituted field is not
         // rewritten in the same call.
         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(startMinuteText)) {
            startMinuteText = fallbackValue;
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(startSecondText)) {
            startSecondText = fallbackValue;
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(endMinuteText)) {
            endMinuteText = fallbackValue;
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(endSecondText)) {
            endSecondText = fallbackValue;
         }

         // Parsed as long for the range step; the intro and outro steps parse to int instead.
         long startMinute = u6e6u6dfu6e4u6df._ۨۧۦۡ(startMinuteText);
         long startSecond = u6e6u6dfu6e4u6df._ۨۧۦۡ(startSecondText);
         long endMinute = u6e6u6dfu6e4u6df._ۨۧۦۡ(endMinuteText);
         long endSecond = u6e6u6dfu6e4u6df._ۨۧۦۡ(endSecondText);
         // appliedStartMinute, appliedStartSecond, appliedEndMinute and appliedEndSecond hold the last applied start
         // minute, start second, end minute and end second. If all four match, the range step is
         // skipped and no callback fires.
         if (startMinute != getAppliedStartMinute(this) || startSecond != getAppliedStartSecond(this) || endMinute != getAppliedEndMinute(this) || endSecond != getAppliedEndSecond(this)) {
            // minutes and seconds to milliseconds
            long startMs = (startMinute * 60L + startSecond) * 1000L;
            // For example, 1:30 to 3:00 gives startMs 90000 and endMs 180000.
            long endMs = (endMinute * 60L + endSecond) * 1000L;
            // Together with the next test, this lets the step go on only when both ends are zero
            // or both are nonzero. A range with exactly one zero end, such as 0:00 to 2:00, is
            // skipped without a message, stores nothing and does not stop the intro and outro
            // steps.
            if (startMs != 0L || endMs == 0L) {
               // When both ends are zero, every check below passes, so 0 and 0 are stored and
               // passed to the callback.
               if (endMs != 0L || startMs == 0L) {
                  // A reversed range returns false before any field is stored, so the same edits
                  // are compared again on the next call.
                  if (startMs > endMs) {
                     _u6e8u6e1u6e3._ۨۢ۠ۢ(_u6dfu6e4u6e7u6e1u6e2._۟ۤ۟ۤۦ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), _u6e0u6e7u6e5u6e8._۟ۤۦۧۡ(getEncodedStrings(), 186, 9, 740), 0));
                     return false;
                  }

                  // Each end is checked against the duration taken from the video control; an end
                  // equal to the duration is accepted.
                  if (startMs > getDuration(getVideoControl(this)) || endMs > getDuration(getVideoControl(this))) {
                     _u6e8u6e1u6e3._ۨۢ۠ۢ(_u6dfu6e4u6e7u6e1u6e2._۟ۤ۟ۤۦ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), _u6dfu6e4u6e4u6e0u6e7._۟۟ۦۦۤ(getEncodedStrings(), 229, 5, 1259), 0));
                     return false;
                  }

                  // 600000 ms is ten minutes. The 90000 to 180000 example gives 90000 from this
                  // call if it yields the absolute difference, so it would pass.
                  if (_u6dfu6e1u6e4u6e1u6e6._ۡۦۧۢ(startMs - endMs) > 600000L) {
                     _u6e8u6e1u6e3._ۨۢ۠ۢ(_u6dfu6e4u6e7u6e1u6e2._۟ۤ۟ۤۦ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), _u6dfu6e5u6e7u6e0u6e1._ۣۣ۟ۤ۠(getEncodedStrings(), 195, 12, 1498), 0));
                     return false;
                  }

                  // Stored only after every check has passed, which keeps the applied values
                  // matching the last range that was accepted.
                  this.appliedStartMinute = startMinute;
                  this.appliedStartSecond = startSecond;
                  this.appliedEndMinute = endMinute;
                  this.appliedEndSecond = endSecond;
                  TimeRangeCallback rangeCallback = getTimeRangeCallback(this);
                  if (rangeCallback != null) {
                     // Receives the two millisecond values, not the minute and second fields.
                     _u6dfu6e5u6e4u6e5u6e8._ۣۤۧ۠(rangeCallback, startMs, endMs);
                  }
               }
            }
         }

         // The intro step repeats the rewrite and substitution pattern of the range step for two
         // fields, but has no zero-end rule.
         String introMinuteText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getIntroMinuteEdit(this)));
         String introSecondText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getIntroSecondEdit(this)));
         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(introMinuteText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getIntroMinuteEdit(this), replacementText);
         }

         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(introSecondText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getIntroSecondEdit(this), replacementText);
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(introMinuteText)) {
            introMinuteText = fallbackValue;
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(introSecondText)) {
            introSecondText = fallbackValue;
         }

         // Parsed as int, which matches the int applied fields used in the comparison below.
         int introMinute = _u6dfu6e4u6dfu6e4u6df._ۣۨۧ(introMinuteText);
         int introSecond = _u6dfu6e4u6dfu6e4u6df._ۣۨۧ(introSecondText);
         // appliedIntroMinute and appliedIntroSecond hold the last applied intro minute and second.
         if (introMinute != getAppliedIntroMinute(this) || introSecond != getAppliedIntroSecond(this)) {
            // Kept as an int, unlike the range above, but checked as a long so that a large value
            // cannot wrap below the limit. For example, 1:15 gives 75000 ms.
            int introMs = (introMinute * 60 + introSecond) * 1000;
            // The limit uses greater-than, so 10:00 (600000 ms) passes and 10:01 (601000 ms)
            // returns false before the intro fields change.
            if ((introMinute * 60L + introSecond) * 1000L > 600000) {
               _u6e8u6e1u6e3._ۨۢ۠ۢ(_u6dfu6e4u6e7u6e1u6e2._۟ۤ۟ۤۦ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), _u6dfu6dfu6e3u6e5u6e6._۟ۡۨۤ۟(getEncodedStrings(), 207, 11, 1126), 0));
               return false;
            }

            // Updated only after the limit check, so a rejected intro leaves the last accepted
            // values for the next comparison.
            this.appliedIntroMinute = introMinute;
            this.appliedIntroSecond = introSecond;
            DurationCallback durationCallback = getDurationCallback(this);
            if (durationCallback != null) {
               // Receives introMs, the int computed before the check; it is used only after the
               // check has passed.
               _u6e2u6e2u6e4._ۣۤۡۤ(durationCallback, introMs);
            }
         }

         // The outro step mirrors the intro step field for field, using its own limit message and
         // callback.
         String outroMinuteText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getOutroMinuteEdit(this)));
         String outroSecondText = _u6dfu6e7u6e2u6e1u6e5._ۤۥۧۢ(_u6e4u6dfu6e0u6df._ۢۢۡۥ(getOutroSecondEdit(this)));
         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(outroMinuteText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getOutroMinuteEdit(this), replacementText);
         }

         if (u6e6u6e7u6e5u6e3._۟ۦۨۢ۠(outroSecondText, fallbackValue)) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getOutroSecondEdit(this), replacementText);
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(outroMinuteText)) {
            outroMinuteText = fallbackValue;
         }

         if (_u6e4u6e5u6e0u6e4._۟ۢۨۢۦ(outroSecondText)) {
            outroSecondText = fallbackValue;
         }

         int outroMinute = _u6dfu6e4u6dfu6e4u6df._ۣۨۧ(outroMinuteText);
         int outroSecond = _u6dfu6e4u6dfu6e4u6df._ۣۨۧ(outroSecondText);
         // appliedOutroMinute and appliedOutroSecond hold the last applied outro minute and second.
         if (outroMinute != getAppliedOutroMinute(this) || outroSecond != getAppliedOutroSecond(this)) {
            int outroMs = (outroMinute * 60 + outroSecond) * 1000;
            // Same bound as the intro: for example, 9:59 gives 599000 ms and passes, while 10:30
            // gives 630000 ms and returns false.
            if ((outroMinute * 60L + outroSecond) * 1000L > 600000) {
               _u6e8u6e1u6e3._ۨۢ۠ۢ(_u6dfu6e4u6e7u6e1u6e2._۟ۤ۟ۤۦ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), _u6dfu6e5u6e8u6e2u6e2._۟ۦۣۨ۠(getEncodedStrings(), 218, 11, 538), 0));
               return false;
            }

            this.appliedOutroMinute = outroMinute;
            this.appliedOutroSecond = outroSecond;
            IconCallback iconCallback = getIconCallback(this);
            if (iconCallback != null) {
               // Runs only when the outro values differ from the stored ones and the callback is
               // set.
               u6e6u6e7u6e1u6e4.ۦۢۤۦ(iconCallback, outroMs);
            }
         }

         // Reached only after all three steps pass, including a step skipped because its values
         // did not change. The exit animation is started before 8 is passed, in the same order
         // showMainPanel uses for showing.
         _u6e7u6e4u6e2u6e8._۟ۧۧۢ۟(getTimePanel(this), _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), R.anim.item_menu_exit));
         _u6e0u6e8u6e4._۟ۡۦۢ(getTimePanel(this), 8);
         return true;
      }
   }

   /**
    * Does nothing for null, or when the call on the view does not yield 0 (View.VISIBLE), so
    * repeated calls run the fade-out only once.
    */
   public void fadeOutView(View view) {
      if (view != null) {
         if (_u6dfu6e7u6e2u6e6u6e0._ۣۢ۠ۤ(view) == 0) {
            _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(view, _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), android.R.anim.fade_out));
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(view, 8);
         }
      }
   }

   /**
    * Leaves isLocked unchanged and passes null as the second argument, the same call
    * setControlsVisibility makes.
    */
   public void showControls(boolean show) {
      updateControlsVisibility(this, null, show);
   }

   /**
    * Stores locked before the update, so the flag already holds its new value when
    * updateControlsVisibility runs.
    */
   public void setControlsVisibility(boolean show, boolean locked) {
      this.isLocked = locked;
      updateControlsVisibility(this, null, show);
   }

   /**
    * Acts only while the main panel check is not 0, so calling it again once the panel shows does
    * nothing. The overlay is handed to the panel host only when its own check yields 0.
    */
   public void showMainPanel() {
      if (u6e5u6e4u6e2u6e0._ۣۧ۠ۥ(getMainPanel(this)) != 0) {
         if (u6e5u6e1u6e6._ۣۧ۟ۨ(getOverlayView(this)) == 0) {
            _u6dfu6e0u6e6u6e4u6e4._۟ۤ۠ۨۢ(getPanelHost(this), getOverlayView(this));
         }

         _u6e7u6e4u6e2u6e8._۟ۧۧۢ۟(getMainPanel(this), _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), R.anim.item_menu_entry));
         _u6e0u6e8u6e4._۟ۡۦۢ(getMainPanel(this), 0);
      }
   }

   /**
    * Same guard, animation and order as showMainPanel, without the overlay step.
    */
   public void showSidePanel() {
      if (u6e5u6e4u6e2u6e0._ۣۧ۠ۥ(getSidePanel(this)) != 0) {
         _u6e7u6e4u6e2u6e8._۟ۧۧۢ۟(getSidePanel(this), _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), R.anim.item_menu_entry));
         _u6e0u6e8u6e4._۟ۡۦۢ(getSidePanel(this), 0);
      }
   }

   public void selectKeyItem(int index) {
      // selectedKeyIndex holds the selected index, even when no child matches it.
      this.selectedKeyIndex = index;
      // the view id is stored masked and restored by XOR
      FlexboxLayout layout = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(getSidePanel(this), 0x7f128b66 ^ 0x2435 ^ 0x1456 ^ 0x431 ^ resolveIdMask(_u6dfu6e4u6dfu6e5u6e4._ۨ۟ۨۧ()));

      // Walks every child of the layout found in the side panel, and casts each child to Button,
      // so a child of another type throws ClassCastException.
      for(int i = 0; i < _u6dfu6e3u6e1u6e5u6e3._ۧۦ۠(layout); ++i) {
         Button button = (Button) _u6e8u6e5u6e1u6e0._ۤۧۢۨ(layout, i);
         // An index below 0 or past the last child matches no child: every button gets the
         // unselected value, and neither the selected-key view nor the listener is updated.
         if (i == index) {
            u6e6u6e0u6dfu6e4._۟ۦۢۧ(button, -1);
            // The label is taken from the matching button and sent both to the selected-key view
            // and to the listener, so both receive the same text.
            String label = _u6dfu6e3u6e0u6e2u6e7._۟۟ۡۤۧ(_u6dfu6e2u6e4u6e1u6df._ۡۨ۟ۢ(button));
            _u6e0u6e0u6e8._۟۠ۡۥۧ(getSelectedKeyView(this), label);
            ControlListener listener = getControlListener(this);
            // A null listener only skips the notification; the button and selected-key view are
            // still updated.
            if (listener != null) {
               _u6dfu6e2u6dfu6e6u6e5._ۨ۠ۦۢ(listener, label);
            }
         } else {
            // The value is rebuilt from getEncodedStrings on each pass for every button that is
            // not selected.
            u6e6u6e0u6dfu6e4._۟ۦۢۧ(button, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6dfu6e2u6e1u6e7.ۦ۠ۢ۟(getEncodedStrings(), 234, 7, 857)));
         }
      }

   }

   /**
    * Static readers of the private fields that applyTimeEdits compares with the new edits.
    */
   public static long getAppliedStartMinute(Object view) {
      // Each getter casts its argument, so passing an object that is not a GestureControlView
      // throws ClassCastException, and passing null throws NullPointerException.
      return ((GestureControlView) view).appliedStartMinute;
   }

   public static long getAppliedStartSecond(Object view) {
      return ((GestureControlView) view).appliedStartSecond;
   }

   public static long getAppliedEndMinute(Object view) {
      return ((GestureControlView) view).appliedEndMinute;
   }

   public static long getAppliedEndSecond(Object view) {
      return ((GestureControlView) view).appliedEndSecond;
   }

   public static int getAppliedIntroMinute(Object view) {
      return ((GestureControlView) view).appliedIntroMinute;
   }

   public static int getAppliedIntroSecond(Object view) {
      return ((GestureControlView) view).appliedIntroSecond;
   }

   public static int getAppliedOutroMinute(Object view) {
      return ((GestureControlView) view).appliedOutroMinute;
   }

   public static int getAppliedOutroSecond(Object view) {
      return ((GestureControlView) view).appliedOutroSecond;
   }

   /**
    * May return null; applyTimeEdits checks for that before calling back.
    */
   public static TimeRangeCallback getTimeRangeCallback(Object view) {
      return ((GestureControlView) view).timeRangeCallback;
   }
}
