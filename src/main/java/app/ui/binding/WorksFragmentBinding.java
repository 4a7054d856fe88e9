/*
 * Binds the works fragment layout: a ConstraintLayout root with a MagicIndicator tab strip, a
 * FrameLayout, a tip TextView and a ViewPager. Both inflate overloads hand the root to bind. bind
 * looks up the four ids in order and throws a NullPointerException naming the first absent one.
 * The binding only stores references; linking the indicator to the pager is left to its caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WorksFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tip;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public static WorksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching takes layout params from it while keeping the layout's root
    // as the bound view; attachToParent true with a null parent cannot be added.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private WorksFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull FrameLayout mRootFl,
      @NonNull TextView mTipTv, @NonNull ViewPager mViewPager) {
    this.root = rootView;
    this.indicator = mMagicIndicator;
    this.rootFrame = mRootFl;
    this.tip = mTipTv;
    this.pager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorksFragmentBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      // Checks run indicator, frame, tip, then pager; the first null decides which id the error
      // names.
      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = view.ViewFinder.findDescendant(rootView,  id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_root_fl;
      FrameLayout mRootFl = view.ViewFinder.findDescendant(rootView,  id);
      if (mRootFl == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = view.ViewFinder.findDescendant(rootView,  id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = view.ViewFinder.findDescendant(rootView,  id);
      if (mViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WorksFragmentBinding((ConstraintLayout) rootView, mMagicIndicator, mRootFl, mTipTv,
          mViewPager);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
