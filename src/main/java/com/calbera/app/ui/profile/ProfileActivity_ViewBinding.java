/*
 * Binds ProfileActivity's views after its layout is in place. The constructor looks up each
 * required view by id in the source view and stores it in the activity's field, casting it to
 * BottomFragmentItem or AppCompatTextView where the field needs that type. It then attaches
 * debounced click listeners that call the activity's handler methods. Every view that receives a
 * listener is also kept in a field of this class, so unbind can detach it later. unbind may run
 * only once: it nulls the activity's view fields and removes every listener, after which this
 * binding cannot be used again.
 */
package com.calbera.app.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private ProfileActivity target;

  /**
   * Each of these 25 fields keeps one view that received a click listener below, so unbind can
   * remove the listener without looking the view up again.
   */
  private View view7f0801e7;

  private View view7f08025f;

  private View view7f080265;

  private View view7f08004d;

  private View view7f08020b;

  private View view7f08020a;

  private View view7f08020c;

  private View view7f080262;

  private View view7f080261;

  private View view7f0802d0;

  private View view7f0802d3;

  private View view7f0802db;

  private View view7f0802d8;

  private View view7f0802da;

  private View view7f080106;

  private View view7f080105;

  private View view7f0802d7;

  private View view7f08014f;

  private View view7f0802d5;

  private View view7f080151;

  private View view7f080150;

  private View view7f080152;

  private View view7f08014e;

  private View view7f08032f;

  private View view7f0800be;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be set
   * or the required lookups below throw.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are resolved in the order shown. Each findRequiredView or findRequiredViewAsType call
   * throws an IllegalStateException naming the field or method when the id is absent from source,
   * so one missing view stops the binding with the earlier activity fields already assigned.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // leaveDemo is assigned the found view without a cast, so any view type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.leaveDemo, "field 'leaveDemo' and method 'leaveDemoClicked'");
    target.leaveDemo = view;
    view7f0801e7 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls leaveDemoClicked once. Every handler below uses the same
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaveDemoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.myAccount, "field 'myAccount' and method 'myAccountClicked'");
    // castView checks the view found above against BottomFragmentItem and throws an
    // IllegalStateException naming the field if it has another type; the uncast view is what gets
    // remembered and receives the listener.
    target.myAccount = Utils.castView(view, R.id.myAccount, "field 'myAccount'", BottomFragmentItem.class);
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.myPools, "field 'myPools' and method 'myPoolsClicked'");
    target.myPools = Utils.castView(view, R.id.myPools, "field 'myPools'", BottomFragmentItem.class);
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myPoolsClicked();
      }
    });
    // titleMyPool gets no listener, so it has no field in this class and unbind only clears the
    // activity's field for it.
    target.titleMyPool = Utils.findRequiredViewAsType(source, R.id.titleMyPool, "field 'titleMyPool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onAddressClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", BottomFragmentItem.class);
    view7f08004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClicked();
      }
    });
    // poolName and owner are display-only here: they are typed BottomFragmentItem like the
    // clickable items but get no click handler.
    target.poolName = Utils.findRequiredViewAsType(source, R.id.poolName, "field 'poolName'", BottomFragmentItem.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", BottomFragmentItem.class);
    view = Utils.findRequiredView(source, R.id.manageDevices, "field 'manageDevices' and method 'onManageDevicesClicked'");
    target.manageDevices = Utils.castView(view, R.id.manageDevices, "field 'manageDevices'", BottomFragmentItem.class);
    view7f08020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageDevicesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.manageAccessories, "field 'manageAccessories' and method 'onManageAccessoriesClicked'");
    target.manageAccessories = Utils.castView(view, R.id.manageAccessories, "field 'manageAccessories'", BottomFragmentItem.class);
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageAccessoriesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.manageUsers, "field 'manageUsers' and method 'onManageUsersClicked'");
    target.manageUsers = Utils.castView(view, R.id.manageUsers, "field 'manageUsers'", BottomFragmentItem.class);
    view7f08020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageUsersClicked();
      }
    });
    // permission and the two containers get no listener; the containers are assigned as plain
    // Views with no type check.
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", BottomFragmentItem.class);
    target.myPoolContainer = Utils.findRequiredView(source, R.id.myPoolContainer, "field 'myPoolContainer'");
    target.equipmentContainer = Utils.findRequiredView(source, R.id.equipmentContainer, "field 'equipmentContainer'");
    // myPoolButton and myEquipmentsButton share the handler switchEquipmentClicked, which receives
    // the clicked view v so it can tell the two buttons apart; all other handlers take no
    // argument.
    view = Utils.findRequiredView(source, R.id.myPoolButton, "field 'myPoolButton' and method 'switchEquipmentClicked'");
    target.myPoolButton = Utils.castView(view, R.id.myPoolButton, "field 'myPoolButton'", AppCompatTextView.class);
    view7f080262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchEquipmentClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myEquipmentsButton, "field 'myEquipmentsButton' and method 'switchEquipmentClicked'");
    target.myEquipmentsButton = Utils.castView(view, R.id.myEquipmentsButton, "field 'myEquipmentsButton'", AppCompatTextView.class);
    view7f080261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchEquipmentClicked(v);
      }
    });
    // Each pool item from here on follows the same four steps: find the view, cast it, remember
    // it, attach its own handler.
    view = Utils.findRequiredView(source, R.id.poolDesign, "field 'poolDesign' and method 'onPoolDesignClicked'");
    target.poolDesign = Utils.castView(view, R.id.poolDesign, "field 'poolDesign'", BottomFragmentItem.class);
    view7f0802d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolDesignClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poolLength, "field 'poolLength' and method 'onPoolLengthClicked'");
    target.poolLength = Utils.castView(view, R.id.poolLength, "field 'poolLength'", BottomFragmentItem.class);
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolLengthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poolWidth, "field 'poolWidth' and method 'onPoolWidthClicked'");
    target.poolWidth = Utils.castView(view, R.id.poolWidth, "field 'poolWidth'", BottomFragmentItem.class);
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolWidthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poolSurface, "field 'poolSurface' and method 'onPoolSurfaceClicked'");
    target.poolSurface = Utils.castView(view, R.id.poolSurface, "field 'poolSurface'", BottomFragmentItem.class);
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolSurfaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poolVolume, "field 'poolVolume' and method 'onPoolVolumeClicked'");
    target.poolVolume = Utils.castView(view, R.id.poolVolume, "field 'poolVolume'", BottomFragmentItem.class);
    view7f0802da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolVolumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.depthLowBasin, "field 'depthLowBasin' and method 'onDepthLowBasinClicked'");
    target.depthLowBasin = Utils.castView(view, R.id.depthLowBasin, "field 'depthLowBasin'", BottomFragmentItem.class);
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepthLowBasinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.depthHighBasin, "field 'depthHighBasin' and method 'onDepthHighBasinClicked'");
    target.depthHighBasin = Utils.castView(view, R.id.depthHighBasin, "field 'depthHighBasin'", BottomFragmentItem.class);
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepthHighBasinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poolStairs, "field 'poolStairs' and method 'onPoolStairsClicked'");
    target.poolStairs = Utils.castView(view, R.id.poolStairs, "field 'poolStairs'", BottomFragmentItem.class);
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolStairsClicked();
      }
    });
    // The equipment items follow the same pattern, each calling a handler of its own on the
    // activity.
    view = Utils.findRequiredView(source, R.id.equipmentFilterType, "field 'equipmentFilterType' and method 'onEquipmentFilterTypeClicked'");
    target.equipmentFilterType = Utils.castView(view, R.id.equipmentFilterType, "field 'equipmentFilterType'", BottomFragmentItem.class);
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEquipmentFilterTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.poolPumpType, "field 'poolPumpType' and method 'onPoolPumpTypeClicked'");
    target.poolPumpType = Utils.castView(view, R.id.poolPumpType, "field 'poolPumpType'", BottomFragmentItem.class);
    view7f0802d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoolPumpTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentPumpDebit, "field 'equipmentPumpDebit' and method 'onEquipmentPumpDebitClicked'");
    target.equipmentPumpDebit = Utils.castView(view, R.id.equipmentPumpDebit, "field 'equipmentPumpDebit'", BottomFragmentItem.class);
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEquipmentPumpDebitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentMinMaxDebit, "field 'equipmentMinMaxDebit' and method 'onEquipmentMinMaxDebitClicked'");
    target.equipmentMinMaxDebit = Utils.castView(view, R.id.equipmentMinMaxDebit, "field 'equipmentMinMaxDebit'", BottomFragmentItem.class);
    view7f080150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEquipmentMinMaxDebitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentUsageSchedule, "field 'equipmentUsageSchedule' and method 'onEquipmentUsageScheduleClicked'");
    target.equipmentUsageSchedule = Utils.castView(view, R.id.equipmentUsageSchedule, "field 'equipmentUsageSchedule'", BottomFragmentItem.class);
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEquipmentUsageScheduleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentCoverType, "field 'equipmentCoverType' and method 'onEquipmentCoverTypeClicked'");
    target.equipmentCoverType = Utils.castView(view, R.id.equipmentCoverType, "field 'equipmentCoverType'", BottomFragmentItem.class);
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEquipmentCoverTypeClicked();
      }
    });
    // saveButton, like leaveDemo, is stored without a cast.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveButtonClicked'");
    target.saveButton = view;
    view7f08032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClicked();
      }
    });
    // closeButton is bound only for its click and no activity field receives it, so unbind has
    // nothing to null on the target for it but still removes its listener through the kept field.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseInToolbarClicked();
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call fails at the check above.
    this.target = null;

    // Clears each activity field set by the constructor so the activity no longer holds the
    // layout's views; closeButton has no field and so does not appear here.
    target.leaveDemo = null;
    target.myAccount = null;
    target.myPools = null;
    target.titleMyPool = null;
    target.address = null;
    target.poolName = null;
    target.owner = null;
    target.manageDevices = null;
    target.manageAccessories = null;
    target.manageUsers = null;
    target.permission = null;
    target.myPoolContainer = null;
    target.equipmentContainer = null;
    target.myPoolButton = null;
    target.myEquipmentsButton = null;
    target.poolDesign = null;
    target.poolLength = null;
    target.poolWidth = null;
    target.poolSurface = null;
    target.poolVolume = null;
    target.depthLowBasin = null;
    target.depthHighBasin = null;
    target.poolStairs = null;
    target.equipmentFilterType = null;
    target.poolPumpType = null;
    target.equipmentPumpDebit = null;
    target.equipmentMinMaxDebit = null;
    target.equipmentUsageSchedule = null;
    target.equipmentCoverType = null;
    target.saveButton = null;

    // Each listener is an anonymous class that captures target, so removing it from its view drops
    // that view's reference to the activity; the kept field is then nulled as well.
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f08004d.setOnClickListener(null);
    view7f08004d = null;
    view7f08020b.setOnClickListener(null);
    view7f08020b = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f08020c.setOnClickListener(null);
    view7f08020c = null;
    view7f080262.setOnClickListener(null);
    view7f080262 = null;
    view7f080261.setOnClickListener(null);
    view7f080261 = null;
    view7f0802d0.setOnClickListener(null);
    view7f0802d0 = null;
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f0802da.setOnClickListener(null);
    view7f0802da = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f080150.setOnClickListener(null);
    view7f080150 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f08032f.setOnClickListener(null);
    view7f08032f = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
