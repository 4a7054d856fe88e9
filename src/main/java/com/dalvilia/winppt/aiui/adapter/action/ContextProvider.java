/*
 * Exposes the Context an implementer supplies, through one getter.
 */
package com.dalvilia.winppt.aiui.adapter.action;

import android.content.Context;

/**
 * Gives the context an adapter inflates its rows and reads its resources with.
 */
public interface ContextProvider {

    Context getContext();
}
