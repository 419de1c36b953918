package net.norvovo;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ValueHolder;
import unnamed.CommandListener;
import unnamed.Dialog;
import unnamed.DownloadDialog;
import unnamed.ScrollList;
import unnamed.TitledItem;
import unnamed.GraphicsContext;
import unnamed.Style;
import unnamed.MenuNode;
import unnamed.Screen;
import unnamed.SimpleDate;
import unnamed.IdLabel;
import unnamed.Storage;
import unnamed.Strings;

public final class MainMenu extends Screen implements CommandListener {

    private ScrollList menu;
    private static Screen instance;

    public final void paintTitle(GraphicsContext g) {
        UiHelper.drawTitle(g);
    }

    private MainMenu() {
        super.setTitle("Phang");
        super.addListener(this);
        this.menu = new ScrollList(Style.headerHeight, UiHelper.screenHeight - Style.headerAndBarHeight, this);

        TitledItem res = new TitledItem("Thống kê", Style.chartBarImage, 1);
        TitledItem him = new TitledItem("Tường thuật", Style.starImage, 2);
        TitledItem dnd = new TitledItem("Giới thiệu", Style.informationImage, 4);
        TitledItem yamit = new TitledItem("Gửi cho bạn bè", Style.shareImage, 5);
        this.menu.addItem(him);
        this.menu.addItem(res);
        this.menu.addItem(dnd);
        this.menu.addItem(yamit);

        this.menu.selectFirst();
        this.menu.layout();
        super.setLeftCommand(new IdLabel(0, Strings.get("COMMON_SELECT")));
        super.setRightCommand(new IdLabel(2, Strings.get("COMMON_BACK")));
    }

    public final void keyEvent(int dt) {
        super.keyEvent(dt);

        if (this.menu != null) {
            this.menu.applyScroll();
        }

    }

    public final void onShow() {
    }

    public final void onCommand(ValueHolder sender) {
        Object item = sender.getValue();

        if (item instanceof IdLabel) {
            if (((IdLabel) item).getId() == 0) {
                // Act as if the fire key was pressed on the list
                this.menu.handleKey(-16);
            } else if (((IdLabel) item).getId() == 2) {
                if (super.dialog != null) {
                    super.dialog = null;
                    super.clearDialog();
                } else {
                    AppController.instance.getNavigator().show(RegionSelectScreen.getInstance());
                }
            }
        }

    }

    public final void paintContent(GraphicsContext g) {
        this.menu.paint(g);
    }

    public final boolean handleKey(int code) {
        if (super.handleKey(code)) {
            return true;
        }

        if (this.menu.handleKey(code)) {
            return true;
        }

        return false;
    }

    public static Screen getInstance() {
        if (MainMenu.instance == null) {
            MainMenu.instance = new MainMenu();
        }
        return MainMenu.instance;
    }

    private static boolean isWithinChargeWindow() {
        try {
            SimpleDate serverDate = new SimpleDate(AppConfig.serverDate);

            SimpleDate chargeDate = new SimpleDate(AppConfig.chargeDate);

            System.out.println(chargeDate.daysFrom(serverDate));
            // Access is refused when the difference is negative or above 30 days
            if (chargeDate.daysFrom(serverDate) > 30 || chargeDate.daysFrom(serverDate) < 0) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void onCommand(String eventName, Object args[]) {
        TitledItem selectedItem = (TitledItem) this.menu.selected;

        if (eventName.equals("select")) {
            if (selectedItem.getIndex() == 2) {
                // Tường thuật - check activation first, then charge
                boolean allowed = false;
                boolean shouldReturn = false;

                // Allow access if S1="false" AND S2="false" (disabled, bypass active + charge checks)
                if (AppConfig.chargeFlag.equals("false") && AppConfig.activeFlag.equals("false")) {
                    allowed = true;
                }
                System.out.println(AppConfig.chargeFlag);
                System.out.println(AppConfig.activeFlag);

                // Check activation status for S1 mode
                if (AppConfig.activeFlag.equals("true")) {
                    Storage.getInstance();
                    Storage.loadActiveState();
                    if (AppConfig.activeState.equals("ACTIVE")) {
                        allowed = true;
                    } else {
                        // Not active, show activation dialog
                        super.dialog = UiHelper.createDialog(AppConfig.activePopup, this, "Đồng ý", "doactive", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // Check charge status for S2 mode
                if (AppConfig.chargeFlag.equals("true") && !shouldReturn) {
                    if (isWithinChargeWindow()) {
                        allowed = true;
                    } else {
                        // Charge period not valid, show charge dialog
                        super.dialog = UiHelper.createDialog(AppConfig.chargePopup, this, "Đồng ý", "docharge", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // If access granted, navigate to tường thuật screen
                if (allowed && !shouldReturn) {
                    if (AppConfig.regionId == 2) {
                        AppConfig.regionCode = 255;
                        UpdateScreen.getInstance().cancelAll();
                        UpdateScreen.getInstance().setParent(this);
                        AppController.instance.getNavigator().show(UpdateScreen.getInstance());
                        UpdateScreen.getInstance().resetProgress();
                    } else {
                        AppController.instance.getNavigator().show(ProvinceScreen.getInstance());
                    }
                }
            } else if (selectedItem.getIndex() == 4) {
                InfoScreen.getInstance().setParent(this);
                InfoScreen.getInstance().setTitle("Giới thiệu");
                InfoScreen.getInstance().showText(AppConfig.infoLabel, AppController.instance.getMidlet().getVersion() + "\n" + AppConfig.supportText);
                AppController.instance.getNavigator().show(InfoScreen.getInstance());
            } else if (selectedItem.getIndex() == 7) {
                if (AppConfig.regionId == 2) {
                    openPageSimple(AppConfig.statsUrl + "locphangmb", "GET", true);
                } else {
                    OrderScreen.mode = 2;
                    OrderScreen.getInstance().setTitle("Danh sách");
                    AppController.instance.getNavigator().show(OrderScreen.getInstance());
                }
            } else if (selectedItem.getIndex() == 5) {
                AppController.instance.getNavigator().show(ShareScreen.getInstance());
            } else if (selectedItem.getIndex() == 1) {
                // Thống kê - check activation first, then charge
                boolean allowed = false;
                boolean shouldReturn = false;

                // Allow access if S1="false" AND S2="false" (disabled, bypass active + charge checks)
                if (AppConfig.chargeFlag.equals("false") && AppConfig.activeFlag.equals("false")) {
                    allowed = true;
                }

                // Check activation status for S1 mode
                if (AppConfig.activeFlag.equals("true")) {
                    Storage.getInstance();
                    Storage.loadActiveState();
                    if (AppConfig.activeState.equals("ACTIVE")) {
                        allowed = true;
                    } else {
                        // Not active, show activation dialog
                        super.dialog = UiHelper.createDialog(AppConfig.activePopup, this, "Đồng ý", "doactive", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // Check charge status for S2 mode
                if (AppConfig.chargeFlag.equals("true") && !shouldReturn) {
                    if (isWithinChargeWindow()) {
                        allowed = true;
                    } else {
                        // Charge period not valid, show charge dialog
                        super.dialog = UiHelper.createDialog(AppConfig.chargePopup, this, "Đồng ý", "docharge", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // If access granted, navigate to thống kê screen
                if (allowed && !shouldReturn) {
                    if (AppConfig.regionId == 2) {
                        StatsMenu.getInstance().setParent(this);
                        AppController.instance.getNavigator().show(StatsMenu.getInstance());
                    } else {
                        OrderScreen.mode = 0;
                        OrderScreen.getInstance().setTitle("Thống kê");
                        AppController.instance.getNavigator().show(OrderScreen.getInstance());
                    }
                }
            } else if (selectedItem.getIndex() == 8) {
                AppController.instance.getNavigator().show(NumberPredictMenu.getInstance());
            } else if (selectedItem.getIndex() == 6) {
                if (AppConfig.regionId == 2) {
                    openPageSimple(AppConfig.soiLocUrl + "locphangmb", "GET", true);
                    InfoScreen.getInstance().setParent(this);
                } else {
                    OrderScreen.mode = 1;
                    OrderScreen.getInstance().setTitle("Số lộc");
                    AppController.instance.getNavigator().show(OrderScreen.getInstance());
                }
            }

        } else if (eventName.equals("download_completed")) {
            DownloadDialog di = (DownloadDialog) super.dialog;
            MenuNode doc = di.getResult();
            clearDialog();
            if (selectedItem.getIndex() == 7) {
                super.dialog = UiHelper.createDialog(AppConfig.secondaryMess, getInstance(), "Đồng ý", "OK", Strings.get("COMMON_CLOSE"), "close");
                StatsScreen.getInstance().setParent(this);
                StatsScreen.getInstance().onEvent(doc);
            } else if (selectedItem.getIndex() == 6 && AppConfig.regionId == 2) {
                String lastsync = doc.getRaw(1) + ""
                        + doc.getRaw(0) + "\n\n" + doc.getRaw(3) + "\n\n" + doc.getRaw(2) + "\n\n"
                        + doc.getText();
                InfoScreen.getInstance().setTitle("Số lộc");
                InfoScreen.getInstance().showText(lastsync, "");
                super.dialog = UiHelper.createDialog(AppConfig.primaryMess, this, "Đồng ý", "dosend", Strings.get("COMMON_CANCEL"), "close");
            }
        } else if (eventName.equals("dosend")) {
            clearDialog();
            new ConnectThread(this).start();
        } else if (eventName.equals("doactive")) {
            clearDialog();
            new ActivateTask(this).start();
        } else if (eventName.equals("docharge")) {
            clearDialog();
            new ChargeTask(this).start();
        } else if (eventName.equals("OK")) {
            clearDialog();
            StatsScreen.getInstance().setParent(this);
            new ShareThread(this).start();
        } else if (eventName.equals("download_canceled")) {
            clearDialog();
        } else if (eventName.equals("close")) {
            clearDialog();
        } else if (eventName.equals("active")) {
            try {
                // Save active status to persistent storage
                Storage.getInstance();
                    RecordStore db = null;
                    try {
                        try {
                            RecordStore.deleteRecordStore("PHANG_ACTIVE");
                        } catch (RecordStoreNotFoundException ex) {
                            System.out.println("----------- Save charge. Not foud rms:dore_charge");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        db = RecordStore.openRecordStore("PHANG_ACTIVE", true);
                        String ss = "ACTIVE";
                        byte[] recData = ss.getBytes();
                        db.addRecord(recData, 0, recData.length);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (db != null) {
                            try {
                                db.closeRecordStore();
                            } catch (RecordStoreNotOpenException ex) {
                                ex.printStackTrace();
                            } catch (RecordStoreException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                // Reload the active state
                Storage.getInstance();
                Storage.loadActiveState();
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearDialog();
        } else if (eventName.equals("charge")) {
            try {
                // Calculate new charge date based on the day count
                SimpleDate currentChargeDate = new SimpleDate(AppConfig.serverDate);

                SimpleDate newChargeDate;
                if (currentChargeDate.day + Integer.parseInt(AppConfig.day) > 30) {
                    // Day overflow, extend to next month
                    int remainingDays = currentChargeDate.day + Integer.parseInt(AppConfig.day) - 30;
                    if (currentChargeDate.month + 1> 12) {
                        // Next month is January of next year
                        newChargeDate = new SimpleDate(remainingDays, 1, currentChargeDate.year + 1);
                    } else {
                        // Next month of current year
                        newChargeDate = new SimpleDate(remainingDays, currentChargeDate.month + 1, currentChargeDate.year);
                    }
                } else {
                    // Normal case: same month, just update day
                    newChargeDate = new SimpleDate(currentChargeDate.day + Integer.parseInt(AppConfig.day), currentChargeDate.month, currentChargeDate.year);
                }

                // Save new charge date
                Storage.getInstance();
                Storage.saveChargeDate(newChargeDate);

                // Reload the saved charge date
                Storage.getInstance();
                Storage.loadChargeDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearDialog();
        }
    }

    static void setDialog(MainMenu mainmenu, Dialog dialog) {
        mainmenu.dialog = dialog;
    }
}
