/*
 * Holds the camera preview layout's floating action button and preview surface, along with the
 * CameraViewModel that the layout reads. The static bind methods attach it to an already-inflated
 * view, using either the default binding component or a given one. The concrete class implements
 * setViewModel.
 */
package app.databinding4;

import app.upload.CameraViewModel;
import app.upload.LayoutIds;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CameraPreviewBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final PreviewView cameraPreview;

  protected CameraViewModel mViewModel;

  protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, PreviewView cameraPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.cameraPreview = cameraPreview;
  }

  public static CameraPreviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CameraPreviewBinding bind(View view, Object component) {
    // The view must come from LayoutIds.cameraPreview, otherwise the cast to this type fails.
    return (CameraPreviewBinding)bind(component, view, LayoutIds.cameraPreview);
  }

  public abstract void setViewModel(CameraViewModel viewModel);
}
