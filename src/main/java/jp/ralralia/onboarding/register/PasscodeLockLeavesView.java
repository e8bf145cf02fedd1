/*
 * Custom view showing four leaf images that mark how many passcode digits have been entered.
 * setPasscode cancels any running animation, clears the leaves, then fills one leaf per digit.
 * setAnimationMode clears the stored passcode and either resets the leaves at once, flips them
 * back to empty, or shakes them and then flips. The current AnimatorSet is kept so the next
 * setPasscode can stop it.
 */
package jp.ralralia.onboarding.register;

import app.lifecycle.LayoutIds;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PasscodeLockLeavesView extends FrameLayout {

  static public enum AnimationMode {
    // No animation
    Static,

    // Flip the leaves back to empty
    Flip,

    // Shake the leaves, then flip them back to empty
    ShakeAndFlip
  }


  /**
   * Fixed at four; inflateLeaves fills one entry per tag leaf1 to leaf4, and setPasscode fills as
   * many leaves as there are digits, up to four.
   */
  Leaf[] leaves = new Leaf[4];
  String passcode = "";
  /**
   * Last set started, kept only so setPasscode can cancel it; a shake replaces it with the
   * follow-up flip when it ends.
   */
  AnimatorSet runningAnimator;

  public PasscodeLockLeavesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLeaves(context);
  }

  /**
   * Reset the passcode and apply the given animation to the leaves
   */
  public void setAnimationMode(AnimationMode mode) {

    // Cleared in every mode, so a later flip or shake always starts from an empty code.
    passcode = "";

    switch (mode) {

      case Static: {
        for (Leaf leaf : leaves) {
          leaf.reset();
        }
      } break;

      case Flip: {
        flipLeaves();
      } break;

      case ShakeAndFlip: {
        shakeLeaves();
      } break;

      default:
        break;
    }
  }

  void flipLeaves() {
    AnimatorSet animator = new AnimatorSet();
    ArrayList<Animator> list = new ArrayList<>();
    for (Leaf leaf : leaves) {
      leaf.addFlipAnimations(list);
    }
    // Every leaf's two flip halves run in one set, so all four leaves turn at the same time; the
    // whole flip takes 500 ms.
    animator.playTogether(list);
    runningAnimator = animator;
    animator.start();
  }

  void inflateLeaves(Context context) {
    View parent = LayoutInflater.from(context).inflate(LayoutIds.passcodeLockLeaves, this);
    for (int i = 0; i < leaves.length; i++) {
      // The inflated layout must contain ImageViews tagged leaf1 to leaf4; a missing tag leaves a
      // null image and the Leaf constructor fails in reset.
      leaves[i] = new Leaf((ImageView)parent.findViewWithTag("leaf" + (i + 1)));
    }
  }

  void shakeLeaves() {
    AnimatorSet animator = new AnimatorSet();
    ArrayList<Animator> list = new ArrayList<>();
    for (Leaf leaf : leaves) {
      leaf.addShakeAnimation(list);
    }
    animator.playTogether(list);
    animator.addListener(new Animator.AnimatorListener() {
      // Needed because cancelling a set also reports onAnimationEnd; without this flag, a
      // setPasscode during the shake would still start a flip.
      boolean cancelled;

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
          // A completed shake chains into the flip, so ShakeAndFlip ends with empty leaves.
          flipLeaves();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        cancelled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    runningAnimator = animator;
    animator.start();
  }

  public void setPasscode(@NonNull String code) {
    if (runningAnimator != null) {
      // Cancelling a flip triggers its cancel listeners, which empty each leaf and reset its
      // transform before the new level is applied below.
      runningAnimator.cancel();
    }
    setAnimationMode(AnimationMode.Static);
    passcode = code;
    int len = code.length();
    for (int i = 0; i < leaves.length; i++) {
      // Leaf i is filled when the code has more than i characters; for "12" the levels are 2, 1, 0
      // and -1, so the first two leaves are filled.
      leaves[i].setFilledLevel(len - i);
    }
  }


  class Leaf {

    ImageView image;

    Leaf(ImageView image) {
      this.image = image;
      reset();
    }

    void addFlipAnimations(ArrayList list) {
      // The first half turns the leaf edge-on (0 to 90 degrees); the image is emptied while it is
      // invisible.
      Animator animator1 = ObjectAnimator.ofFloat(image, "rotationY", 0, 90);
      animator1.setDuration(250);
      animator1.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          setFilledLevel(0);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          setFilledLevel(0);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      list.add(animator1);

      // The second half starts at 270 degrees, which looks the same as 90 on screen, and finishes
      // the turn to 360 after a 250 ms delay, so it begins as the first half ends.
      Animator animator2 = ObjectAnimator.ofFloat(image, "rotationY", 270, 360);
      animator2.setStartDelay(250);
      animator2.setDuration(250);
      animator2.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Puts rotationY back to 0 so the view is not left at 360 degrees.
          resetTransform();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          resetTransform();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      list.add(animator2);
    }

    void addShakeAnimation(ArrayList list) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(image, "translationX", 0, 10);
      animator.setRepeatMode(ValueAnimator.REVERSE);
      // With REVERSE and three repeats the leaf moves 0 to 10 and back twice, four runs of 50 ms,
      // ending at 0 after 200 ms.
      animator.setRepeatCount(3);
      animator.setDuration(50);
      list.add(animator);
    }

    public void reset() {
      resetTransform();
      image.setImageLevel(0);
    }

    void resetTransform() {
      image.setTranslationX(0);
      image.setRotationY(0);
    }

    public void setFilledLevel(int filled) {
      // Resetting first clears any shake offset or half-finished rotation that a cancelled
      // animation left behind.
      resetTransform();
      // 0: Default leaf
      // 1: Filled leaf
      image.setImageLevel(filled > 0? 1 : 0);
    }
  }

}
