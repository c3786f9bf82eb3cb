/*
 * Binds the activity_video_detail layout to a VideoDetailViewModel: its title, learnNum and score
 * LiveData feed the text of tvSubTitle, tvPersonCount and tvFraction. The constructor collects
 * views into a 24-slot array, then marks everything dirty. Setting the model or a LiveData change
 * sets a bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those
 * bits, re-registers the observers it needs and writes only the TextViews whose bits are set.
 * Every read and write of mDirtyFlags is inside synchronized(this).
 */
package com.melnetec.sandstalk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnetec.sandstalk.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    /**
     * No other layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array; slots 0 to 3 are absent
        // because the root and the three bound TextViews are located by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.player_view, 5);
        sViewsWithIds.put(R.id.rl_fraction, 6);
        sViewsWithIds.put(R.id.ll_star, 7);
        sViewsWithIds.put(R.id.v_rating_bar, 8);
        sViewsWithIds.put(R.id.ll_person, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tab_details, 11);
        sViewsWithIds.put(R.id.tab_material, 12);
        sViewsWithIds.put(R.id.tab_comment, 13);
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.rv_content, 15);
        sViewsWithIds.put(R.id.rl_bottom, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.tv_start, 18);
        sViewsWithIds.put(R.id.rl_start, 19);
        sViewsWithIds.put(R.id.tv_comment, 20);
        sViewsWithIds.put(R.id.ll_directory, 21);
        sViewsWithIds.put(R.id.ll_score, 22);
        sViewsWithIds.put(R.id.tv_score, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, indexes 0 through 23, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: the title, learnNum and score LiveData, registered at ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (com.obreno.basebusinesslib.widget.TitleView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find the root and slots 1 to 3 are cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.tvFraction.setTag(null);
        this.tvPersonCount.setTag(null);
        this.tvSubTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone suffices, since it is part of every mask in
                // executeBindings (0x19, 0x1a, 0x1c), so the first pass fills all three TextViews.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is vm; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 1 is the id of the "vm" variable
        if (1 == variableId) {
            setVm((com.melnetec.sandstalk.ui.detail.VideoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.melnetec.sandstalk.ui.detail.VideoDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is also in every mask, so a new model makes executeBindings re-read all
            // three LiveData and move the observers to the new model's instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so 0, 1 and 2 map to
        // title, learnNum and score; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLearnNum((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmScore((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> VmTitle, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only bit 0x1 is set, so the next pass
        // rewrites tvSubTitle alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLearnNum(androidx.lifecycle.MediatorLiveData<java.lang.String> VmLearnNum, int fieldId) {
        // Same pattern for learnNum, setting bit 0x2 so only tvPersonCount is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmScore(androidx.lifecycle.MediatorLiveData<java.lang.String> VmScore, int fieldId) {
        // Same for score, bit 0x4, which drives tvFraction.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are updated sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGetValue = null;
        java.lang.String vmLearnNumGetValue = null;
        java.lang.String vmScoreGetValue = null;
        com.melnetec.sandstalk.ui.detail.VideoDetailViewModel vm = mVm;
        androidx.lifecycle.MediatorLiveData<java.lang.String> vmTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> vmLearnNum = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> vmScore = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10: the title changed, the model changed, or everything was
            // invalidated. Example: only the score LiveData fires, flags are 0x4, and 0x4 & 0x19
            // is 0, so the title is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Called even when vmTitle is null, which drops the observer on the previous
                    // model's title.
                    updateLiveDataRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            // 0x1a is 0x2 | 0x8 | 0x10, for learnNum.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.learnNum
                        vmLearnNum = vm.getLearnNum();
                    }
                    updateLiveDataRegistration(1, vmLearnNum);


                if (vmLearnNum != null) {
                    // read vm.learnNum.getValue()
                    vmLearnNumGetValue = vmLearnNum.getValue();
                }
            }
            // 0x1c is 0x4 | 0x8 | 0x10, for score.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.score
                        vmScore = vm.getScore();
                    }
                    updateLiveDataRegistration(2, vmScore);


                if (vmScore != null) {
                    // read vm.score.getValue()
                    vmScoreGetValue = vmScore.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With a null model or an unset LiveData, vmScoreGetValue stays null and that null is
            // passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFraction, vmScoreGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonCount, vmLearnNumGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, vmTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.learnNum
        flag 2 (0x4L): vm.score
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
