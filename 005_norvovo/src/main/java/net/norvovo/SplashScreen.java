package net.norvovo;

import javax.microedition.lcdui.Image;

import net.norvovo.controller.AppController;
import net.norvovo.controller.UiHelper;
import unnamed.DownloadDialog;
import unnamed.GraphicsContext;
import unnamed.Style;
import unnamed.MenuNode;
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
            this.logo = Image.createImage("/logo.png");
        } catch (Exception e) {
        }

        this.visible = true;
    }

    public final void keyEvent(int dt) {
        if (this.visible) {
            if (this.elapsed != -1l) {
                this.elapsed += dt;

                if (this.elapsed > 2500) {
                    AppController.instance.getNavigator().show(RegionSelectScreen.getInstance());
                }
            }
        } else {
            super.keyEvent(dt);
        }
    }

    public final void paint(GraphicsContext g, boolean paintActiveLayer) {
        g.setColor(0);
        g.fillRect(0, 0, UiHelper.screenWidth, UiHelper.screenHeight);
        this.paintContent(g);
    }

    public final void paintContent(GraphicsContext g) {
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

    public final void onHide() {
        this.logo = null;
    }
    private static Screen instance;
    private DownloadDialog downloader;

    public final void onShow() {
        final SplashScreen splash = this;
        splash.downloader = new DownloadDialog("Loading...", splash);
        splash.downloader.setCancelable(false);
        splash.downloader.setVisible(true);
        splash.downloader.load(AppConfig.configUrl + "?version=" + AppController.instance.getMidlet().getVersion() + "&appid=" + AppController.instance.getMidlet().getID(), "GET", "", true, true, null, false);
    }

    public final void onCommand(String eventName, Object args[]) {
        if (eventName.equals("download_completed")) {
            MenuNode doc = downloader.getResult();

            clearDialog();
            try {
                AppConfig.chargeNumber = doc.getValueForKey("ChargeNumber");
                AppConfig.serverDate = doc.getValueForKey("date");
                AppConfig.chargePopup = doc.getValueForKey("ChargePopup");
                AppConfig.activeSyntax = doc.getValueForKey("ActiveSyntax");
                AppConfig.day = doc.getValueForKey("day");
                AppConfig.zday = doc.getValueForKey("zday");
                AppConfig.activeNumber = doc.getValueForKey("ActiveNumber");
                AppConfig.activePopup = doc.getValueForKey("ActivePopup");
                AppConfig.activeFlag = doc.getValueForKey("S1");
                AppConfig.chargeFlag = doc.getValueForKey("S2");
                AppConfig.chargeSyntax = doc.getValueForKey("ChargeSyntax");
                System.out.println(AppConfig.chargeFlag);
                System.out.println(AppConfig.serverDate);

                // Load the saved charge date
                Storage.getInstance();
                Storage.loadChargeDate();

                // If S1 is true, load ACTIVE status from RMS
                if (AppConfig.activeFlag.equals("true")) {
                    Storage.getInstance();
                    Storage.loadActiveState();
                }

                if (AppConfig.chargeFlag.equals("true") && AppConfig.chargeDate.equals("")) {
                    try {
                        // Calculate new charge date based on zday
                        SimpleDate currentChargeDate = new SimpleDate(AppConfig.serverDate);

                        SimpleDate newChargeDate;
                        if (currentChargeDate.day + Integer.parseInt(AppConfig.zday) > 30) {
                            // Day overflow, extend to next month
                            int remainingDays = currentChargeDate.day + Integer.parseInt(AppConfig.zday) - 30;
                            if (currentChargeDate.month + 1 > 12) {
                                // Next month is January of next year
                                newChargeDate = new SimpleDate(remainingDays, 1, currentChargeDate.year + 1);
                            } else {
                                // Next month of current year
                                newChargeDate = new SimpleDate(remainingDays, currentChargeDate.month + 1, currentChargeDate.year);
                            }
                        } else {
                            // Normal case: same month, just update day
                            newChargeDate = new SimpleDate(currentChargeDate.day + Integer.parseInt(AppConfig.zday), currentChargeDate.month, currentChargeDate.year);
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
