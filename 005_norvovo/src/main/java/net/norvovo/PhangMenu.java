package net.norvovo;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.DownloadDialog;
import unnamed.ListPanel;
import unnamed.MenuItem;
import unnamed.Painter;
import unnamed.Resources;
import unnamed.Response;
import unnamed.Screen;
import unnamed.SimpleDate;
import unnamed.SoftKey;
import unnamed.Storage;
import unnamed.Strings;

public final class PhangMenu extends Screen implements ActionListener {

    private ListPanel menu;
    private static Screen instance;

    public final void paintScreen(Painter g) {
        UiHelper.paintBackground(g);
    }

    private PhangMenu() {
        super.setTitle("Phang");
        super.setActionListener(this);
        this.menu = new ListPanel(Resources.panelWidth, UiHelper.screenHeight - Resources.bottomBarHeight, this);

        MenuItem res = new MenuItem("Thống kê", Resources.statsIcon, 1);
        MenuItem him = new MenuItem("Tường thuật", Resources.itemIcon, 2);
        MenuItem dnd = new MenuItem("Giới thiệu", Resources.infoIcon, 4);
        MenuItem yamit = new MenuItem("Gửi cho bạn bè", Resources.shareIcon, 5);
        this.menu.add(him);
        this.menu.add(res);
        this.menu.add(dnd);
        this.menu.add(yamit);

        this.menu.layout();
        this.menu.reset();
        super.setLeftCommand(new SoftKey(0, Strings.get("COMMON_SELECT")));
        super.setRightCommand(new SoftKey(2, Strings.get("COMMON_BACK")));
    }

    public final void onTick(int dt) {
        super.onTick(dt);

        if (this.menu != null) {
            this.menu.tick();
        }

    }

    public final void onInit() {
    }

    public final void onAction(ActionEvent sender) {
        Object item = sender.getSource();

        if (item instanceof SoftKey) {
            if (((SoftKey) item).getId() == 0) {
                // Act as if the fire key was pressed on the list
                this.menu.handleKey(-16);
            } else if (((SoftKey) item).getId() == 2) {
                if (super.dialog != null) {
                    super.dialog = null;
                    super.closeDialog();
                } else {
                    AppController.instance.getNavigator().show(MainMenu.getInstance());
                }
            }
        }

    }

    public final void paint(Painter g, boolean frontBuffer) {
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
        if (PhangMenu.instance == null) {
            PhangMenu.instance = new PhangMenu();
        }
        return PhangMenu.instance;
    }

    private static boolean isWithinChargeWindow() {
        try {
            SimpleDate serverDate = new SimpleDate(Config.serverDate);

            SimpleDate chargeDate = new SimpleDate(Config.chargeDate);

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

    public final void onEvent(String eventName, Object args[]) {
        ListPanel menu = this.menu;
        MenuItem selectedItem = (MenuItem) menu.selectedItem;

        if (eventName.equals("select")) {
            if (selectedItem.getId() == 2) {
                // Tường thuật - check activation first, then charge
                boolean allowed = false;
                boolean shouldReturn = false;

                // Allow access if S1="false" AND S2="false" (disabled, bypass active + charge checks)
                if (Config.chargeFlag.equals("false") && Config.activeFlag.equals("false")) {
                    allowed = true;
                }
                System.out.println(Config.chargeFlag);
                System.out.println(Config.activeFlag);

                // Check activation status for S1 mode
                if (Config.activeFlag.equals("true")) {
                    Storage.getInstance();
                    Storage.loadActiveState();
                    if (Config.activeState.equals("ACTIVE")) {
                        allowed = true;
                    } else {
                        // Not active, show activation dialog
                        super.dialog = UiHelper.showConfirm(Config.activePopup, this, "Đồng ý", "doactive", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // Check charge status for S2 mode
                if (Config.chargeFlag.equals("true") && !shouldReturn) {
                    if (isWithinChargeWindow()) {
                        allowed = true;
                    } else {
                        // Charge period not valid, show charge dialog
                        super.dialog = UiHelper.showConfirm(Config.chargePopup, this, "Đồng ý", "docharge", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // If access granted, navigate to tường thuật screen
                if (allowed && !shouldReturn) {
                    if (Config.mode == 2) {
                        Config.lotteryCode = 255;
                        LiveDrawScreen.getInstance().reset();
                        LiveDrawScreen.getInstance().setPreviousScreen(this);
                        AppController.instance.getNavigator().show(LiveDrawScreen.getInstance());
                        LiveDrawScreen.getInstance().startRefresh();
                    } else {
                        AppController.instance.getNavigator().show(LiveReportScreen.getInstance());
                    }
                }
            } else if (selectedItem.getId() == 4) {
                AboutScreen.getInstance().setPreviousScreen(this);
                AboutScreen.getInstance().setTitle("Giới thiệu");
                AboutScreen.getInstance().showText(Config.aboutText, AppController.instance.getAppInfo().getVersion() + "\n" + Config.aboutFooter);
                AppController.instance.getNavigator().show(AboutScreen.getInstance());
            } else if (selectedItem.getId() == 7) {
                if (Config.mode == 2) {
                    download(Config.listUrl + "locphangmb", "GET", true);
                } else {
                    NumberListScreen.mode = 2;
                    NumberListScreen.getInstance().setTitle("Danh sách");
                    AppController.instance.getNavigator().show(NumberListScreen.getInstance());
                }
            } else if (selectedItem.getId() == 5) {
                AppController.instance.getNavigator().show(ShareScreen.getInstance());
            } else if (selectedItem.getId() == 1) {
                // Thống kê - check activation first, then charge
                boolean allowed = false;
                boolean shouldReturn = false;

                // Allow access if S1="false" AND S2="false" (disabled, bypass active + charge checks)
                if (Config.chargeFlag.equals("false") && Config.activeFlag.equals("false")) {
                    allowed = true;
                }

                // Check activation status for S1 mode
                if (Config.activeFlag.equals("true")) {
                    Storage.getInstance();
                    Storage.loadActiveState();
                    if (Config.activeState.equals("ACTIVE")) {
                        allowed = true;
                    } else {
                        // Not active, show activation dialog
                        super.dialog = UiHelper.showConfirm(Config.activePopup, this, "Đồng ý", "doactive", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // Check charge status for S2 mode
                if (Config.chargeFlag.equals("true") && !shouldReturn) {
                    if (isWithinChargeWindow()) {
                        allowed = true;
                    } else {
                        // Charge period not valid, show charge dialog
                        super.dialog = UiHelper.showConfirm(Config.chargePopup, this, "Đồng ý", "docharge", Strings.get("COMMON_CANCEL"), "close");
                        shouldReturn = true;
                    }
                }

                // If access granted, navigate to thống kê screen
                if (allowed && !shouldReturn) {
                    if (Config.mode == 2) {
                        StatsMenu.getInstance().setPreviousScreen(this);
                        AppController.instance.getNavigator().show(StatsMenu.getInstance());
                    } else {
                        NumberListScreen.mode = 0;
                        NumberListScreen.getInstance().setTitle("Thống kê");
                        AppController.instance.getNavigator().show(NumberListScreen.getInstance());
                    }
                }
            } else if (selectedItem.getId() == 8) {
                AppController.instance.getNavigator().show(ResultsScreen.getInstance());
            } else if (selectedItem.getId() == 6) {
                if (Config.mode == 2) {
                    download(Config.luckyUrl + "locphangmb", "GET", true);
                    AboutScreen.getInstance().setPreviousScreen(this);
                } else {
                    NumberListScreen.mode = 1;
                    NumberListScreen.getInstance().setTitle("Số lộc");
                    AppController.instance.getNavigator().show(NumberListScreen.getInstance());
                }
            }

        } else if (eventName.equals("download_completed")) {
            DownloadDialog di = (DownloadDialog) super.dialog;
            Response doc = di.getResponse();
            closeDialog();
            if (selectedItem.getId() == 7) {
                super.dialog = UiHelper.showConfirm(Config.listPrompt, getInstance(), "Đồng ý", "OK", Strings.get("COMMON_CLOSE"), "close");
                ListSendScreen.getInstance().setPreviousScreen(this);
                ListSendScreen.getInstance().setResponse(doc);
            } else if (selectedItem.getId() == 6 && Config.mode == 2) {
                String lastsync = doc.getField(1) + ""
                        + doc.getField(0) + "\n\n" + doc.getField(3) + "\n\n" + doc.getField(2) + "\n\n"
                        + doc.getText();
                AboutScreen.getInstance().setTitle("Số lộc");
                AboutScreen.getInstance().showText(lastsync, "");
                super.dialog = UiHelper.showConfirm(Config.sendPrompt, this, "Đồng ý", "dosend", Strings.get("COMMON_CANCEL"), "close");
            }
        } else if (eventName.equals("dosend")) {
            new SendTask(this).start();
            closeDialog();
        } else if (eventName.equals("doactive")) {
            new ActivateTask(this).start();
            closeDialog();
        } else if (eventName.equals("docharge")) {
            new ChargeTask(this).start();
            closeDialog();
        } else if (eventName.equals("OK")) {
            closeDialog();
            ListSendScreen.getInstance().setPreviousScreen(this);
            new ListSendTask(this).start();
        } else if (eventName.equals("download_canceled")) {
            closeDialog();
        } else if (eventName.equals("close")) {
            closeDialog();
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
            closeDialog();
        } else if (eventName.equals("charge")) {
            try {
                // Calculate new charge date based on the day count
                SimpleDate currentChargeDate = new SimpleDate(Config.serverDate);

                SimpleDate newChargeDate;
                if (currentChargeDate.day + Integer.parseInt(Config.day) > 30) {
                    // Day overflow, extend to next month
                    int remainingDays = currentChargeDate.day + Integer.parseInt(Config.day) - 30;
                    if (currentChargeDate.month + 1> 12) {
                        // Next month is January of next year
                        newChargeDate = new SimpleDate(remainingDays, 1, currentChargeDate.year + 1);
                    } else {
                        // Next month of current year
                        newChargeDate = new SimpleDate(remainingDays, currentChargeDate.month + 1, currentChargeDate.year);
                    }
                } else {
                    // Normal case: same month, just update day
                    newChargeDate = new SimpleDate(currentChargeDate.day + Integer.parseInt(Config.day), currentChargeDate.month, currentChargeDate.year);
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
            closeDialog();
        }
    }
}
