/*
 * Binds the fragment_tools layout, a FrameLayout root holding three required RecyclerViews.
 * inflate creates the layout and delegates to bind. bind looks up m_tools_convert_rv,
 * m_tools_create_rv and m_tools_ppt_rv in that order and builds the binding only when all three
 * are non-null. Otherwise it throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ToolsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView toolsConvertRv;

    @NonNull
    public final RecyclerView toolsCreateRv;

    @NonNull
    public final RecyclerView toolsPptRv;

    /**
     * Passes no parent, so the root is not attached and gets no parent layout params.
     */
    public static @NonNull
    ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false and attaching is left to addView, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ToolsFragmentBinding(@NonNull FrameLayout root,
                                 @NonNull RecyclerView mToolsConvertRv, @NonNull RecyclerView mToolsCreateRv,
                                 @NonNull RecyclerView mToolsPptRv) {
        this.root = root;
        this.toolsConvertRv = mToolsConvertRv;
        this.toolsCreateRv = mToolsCreateRv;
        this.toolsPptRv = mToolsPptRv;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        return root;
    }

    public static @NonNull
    ToolsFragmentBinding bind(@NonNull View view) {
        // id tracks the current lookup. For example, if the first two lists are found but
        // m_tools_ppt_rv is not, the code skips to the throw with id still m_tools_ppt_rv, and
        // that name appears in the message.
        int id;
        id = R.id.m_tools_convert_rv;
        RecyclerView mToolsConvertRv = (RecyclerView) ViewFinder.findDescendant(view, id);
        if (mToolsConvertRv != null) {
            id = R.id.m_tools_create_rv;
            RecyclerView mToolsCreateRv = (RecyclerView) ViewFinder.findDescendant(view, id);
            if (mToolsCreateRv != null) {
                id = R.id.m_tools_ppt_rv;
                RecyclerView mToolsPptRv = (RecyclerView) ViewFinder.findDescendant(view, id);
                if (mToolsPptRv != null) {
                    // The root is cast only after all three lookups, so a root that is not a
                    // FrameLayout throws ClassCastException at this point.
                    return new ToolsFragmentBinding((FrameLayout) view, mToolsConvertRv, mToolsCreateRv,
                            mToolsPptRv);
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
