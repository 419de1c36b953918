package net.norvovo;

import net.norvovo.controller.App;
import net.norvovo.controller.Controller;

import unnamed.ActionHandler;
import unnamed.CodedLabel;
import unnamed.GfxContext;
import unnamed.MenuItem;
import unnamed.ObjectHolder;
import unnamed.PagedTable;
import unnamed.ResponseListener;
import unnamed.RichText;
import unnamed.SelectionList;
import unnamed.Strings;
import unnamed.Theme;
import unnamed.TreeNode;

public final class SortScreen
  extends ActionHandler
  implements ResponseListener
{
  private PagedTable chart;
  private static ActionHandler instance;
  
  public void paintScreen(GfxContext g)
  {
    g.setColor(2236962);
    g.fillRect(0, 0, Controller.screenWidth, Theme.headerHeight);
    Controller.getFont().drawStringSpaced(g, "Số", PagedTable.column1X, Theme.headerHeight / 2, 3);
    Controller.getFont().drawStringSpaced(g, "Tần suất", PagedTable.column2X, Theme.headerHeight / 2, 3);
    g.setColor(16777215);
    g.drawLine(Controller.dividerX, 0, Controller.dividerX, Controller.screenHeight);
  }
  
  private SortScreen()
  {
    super.setListener((ResponseListener)this);
    
    this.chart = new PagedTable(Theme.headerHeight, Controller.screenHeight - Theme.headerAndBarHeight);
    
    SelectionList opt = new SelectionList();
    opt.addItem(new MenuItem(0, "Xếp theo số"));
    opt.addItem(new MenuItem(1, "Xếp theo tần suất"));
    
    setOptionsMenu(opt);
    
    setRightCommand(new CodedLabel(2, Strings.get("COMMON_BACK")));
  }
  
  public void onShow() {}
  
  public void onResponse(ObjectHolder response)
  {
    if ((response.getValue() instanceof CodedLabel))
    {
      if (((CodedLabel)response.getValue()).getCode() == 0)
      {
        this.chart.onKey(-16);
        return;
      }
      if (((CodedLabel)response.getValue()).getCode() == 2)
      {
        App.instance.getNavigator().show(DaySelectScreen.getInstance());
        return;
      }
    }
    else if ((response.getValue() instanceof MenuItem))
    {
      int id = ((MenuItem)response.getValue()).getId();
      if (id == 0) {
        this.chart.sortByColumn(0);
      } else {
        this.chart.sortByColumn(1);
      }
    }
  }
  
  public void paint(GfxContext g)
  {
    this.chart.paint(g);
  }
  
  public boolean handleKey(int keyCode)
  {
    if (super.handleKey(keyCode)) {
      return true;
    }
    if (this.chart.onKey(keyCode)) {
      return true;
    }
    return false;
  }
  
  public static ActionHandler getInstance()
  {
    if (instance == null) {
      instance = new SortScreen();
    }
    return instance;
  }
  
  public void onEvent(String from, Object[] data)
  {
    if (!from.equals("download_completed") && from.equals("download_canceled")) {
      closeDialog();
    }
  }
  
  public void setResults(TreeNode resultTree)
  {
    int numNodes = resultTree.size();
    System.out.println("so ket qua " + resultTree.getText());
    int[][] resultData = new int[numNodes][2];
    
    for (int i = 0; i < numNodes; i++)
    {
      RichText resultRow = resultTree.elementAt(i);
      if (resultRow == null) {
        break;
      }
      RichText numberNode = resultRow.findElement("so");
      RichText countNode = resultRow.findElement("cnt");
      
      resultData[i][0] = Integer.parseInt(numberNode.getText());
      resultData[i][1] = Integer.parseInt(countNode.getText());
    }
    this.chart.setRows(resultData);
  }
}
