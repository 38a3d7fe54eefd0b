/*
 * Empty marker interface with no methods to implement.
 */
package com.drarovia.weatherforecast3.ui.base.mvp.core.fragment;

public interface LoadingView {
}
