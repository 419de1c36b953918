package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.DownloadDialog;
import unnamed.Painter;
import unnamed.Resources;
import unnamed.Response;
import unnamed.Screen;
import unnamed.SimpleDate;
import unnamed.Storage;
import unnamed.Strings;

public final class SplashScreen extends Screen {

    private Image logo;
    private boolean visible;
    private long elapsed = -1l;

    public static Screen getInstance() {
        if (SplashScreen.instance == null) {
            SplashScreen.instance = new SplashScreen();
        }

        return SplashScreen.instance;
    }

    public SplashScreen() {
        try {
            this.logo = Resources.logo;
        } catch (Exception e) {
        }

        this.visible = true;
    }

    public final void onTick(int dt) {
        if (this.visible) {
            if (this.elapsed != -1l) {
                this.elapsed += dt;

                if (this.elapsed > 2500) {
                    AppController.instance.getNavigator().show(MainMenu.getInstance());
                }
            }
        } else {
            super.onTick(dt);
        }
    }

    public final void paintFrame(Painter g, boolean paintActiveLayer) {
        g.setColor(0);
        g.fillRect(0, 0, UiHelper.screenWidth, UiHelper.screenHeight);
        this.paint(g, paintActiveLayer);
    }

    public final void paint(Painter g, boolean paintActiveLayer) {
        if (this.visible) {
            if (this.elapsed == -1l) {
                this.elapsed = 0;
            }

            g.drawImage(this.logo, UiHelper.screenWidth / 2, UiHelper.screenHeight / 2, 3);
        }
    }

    public final boolean handleKey(int code) {
        if (super.handleKey(code)) {
            return true;
        }

        return false;
    }

    public final void releaseLogo() {
        this.logo = null;
    }
    private static Screen instance;
    private DownloadDialog downloader;

    public final void onInit() {
        final SplashScreen splash = this;
        splash.downloader = new DownloadDialog("Loading...", splash);
        splash.downloader.setCancelable(false);
        splash.downloader.setAutoClose(true);
        splash.downloader.request(Config.configUrl + "?version=" + AppController.instance.getAppInfo().getVersion() + "&appid=" + AppController.instance.getAppInfo().getID(), "GET", "", true, true, null, false);
    }

    public final void onEvent(String eventName, Object args[]) {
        if (eventName.equals("download_completed")) {
            DownloadDialog di = downloader;
            Response doc = di.getResponse();

            closeDialog();
            try {
                Config.chargeNumber = doc.getValue("ChargeNumber");
                Config.serverDate = doc.getValue("date");
                Config.chargePopup = doc.getValue("ChargePopup");
                Config.activeSyntax = doc.getValue("ActiveSyntax");
                Config.day = doc.getValue("day");
                Config.zday = doc.getValue("zday");
                Config.activeNumber = doc.getValue("ActiveNumber");
                Config.activePopup = doc.getValue("ActivePopup");
                Config.activeFlag = doc.getValue("S1");
                Config.chargeFlag = doc.getValue("S2");
                Config.chargeSyntax = doc.getValue("ChargeSyntax");
                System.out.println(Config.chargeFlag);
                System.out.println(Config.serverDate);

                // Load the saved charge date
                Storage.getInstance();
                Storage.loadChargeDate();

                // If S1 is true, load ACTIVE status from RMS
                if (Config.activeFlag.equals("true")) {
                    Storage.getInstance();
                    Storage.loadActiveState();
                }

                if (Config.chargeFlag.equals("true") && Config.chargeDate.equals("")) {
                    try {
                        // Calculate new charge date based on zday
                        SimpleDate currentChargeDate = new SimpleDate(Config.serverDate);

                        SimpleDate newChargeDate;
                        if (currentChargeDate.day + Integer.parseInt(Config.zday) > 30) {
                            // Day overflow, extend to next month
                            int remainingDays = currentChargeDate.day + Integer.parseInt(Config.zday) - 30;
                            if (currentChargeDate.month + 1 > 12) {
                                // Next month is January of next year
                                newChargeDate = new SimpleDate(remainingDays, 1, currentChargeDate.year + 1);
                            } else {
                                // Next month of current year
                                newChargeDate = new SimpleDate(remainingDays, currentChargeDate.month + 1, currentChargeDate.year);
                            }
                        } else {
                            // Normal case: same month, just update day
                            newChargeDate = new SimpleDate(currentChargeDate.day + Integer.parseInt(Config.zday), currentChargeDate.month, currentChargeDate.year);
                        }

                        // Save new charge date
                        Storage.getInstance();
                        Storage.saveChargeDate(newChargeDate);

                        // Reload the saved charge date
                        Storage.getInstance();
                        Storage.loadChargeDate();
                    } catch (Exception e) {
                        // Invalid values leave the charge date unset
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("download_error".equals(eventName)) {
            dialog = this.downloader;
            super.dialog.setCommand(Strings.get("COMMON_QUIT"), "exit", null);
        } else if (eventName.equals("exit")) {
            AppController.instance.exit();
        }
    }
}
