package app.ym.sondakika.ui.fragments;

public final class CloseClickListener extends p3.b_2 {
  public final ShareFragment fragment;

  public CloseClickListener(ShareFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.closeTapped();
  }
}
