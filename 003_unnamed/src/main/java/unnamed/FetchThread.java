package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Luong gui request toi Server va nhan ket qua
 * Bi dieu khien thong qua viec cancel request va yeu cau nhan du lieu ve
 */
public final class FetchThread extends Thread
{
    private String url;
    private String path;
    private Hashtable params;
    public boolean compress = true;
    private byte[] result;
    private boolean reportProgress = true;
    private KeyListener listener;
    private boolean cancelled;

    /**
     * Contructor cua lop, khoi tao lop va yeu cau bat trang thai de nghe
     * @param listener Gia tri Listener truyen vao khi khoi tao lop, dam nhan viec cap nhat thong tin cua cac request
     */
    public FetchThread(KeyListener listener)
    {
        this.listener = listener;
        this.cancelled = false;
    }

    /**
     * Danh dau huy request
     */
    public final void cancel()
    {
        this.cancelled = true;
    }

    /**
     * Truy van tinh trang hien tai cua thread
     * @return Tra ve true neu request da bi huy
     */
    public final boolean isCancelled()
    {
        return this.cancelled;
    }

    /**
     * Thuc hien viec gui request va nhan du lieu phan hoi tu Server
     * @throws java.io.IOException
     */
    private void fetch() throws IOException
    {
        ServerConnection con = ServerConnection.getInstance(); //Lay instance ket noi Server
        result = con.sendRequest(url, path, params, compress, listener, reportProgress, this);    //Gui request toi Server
        if (listener != null && !this.cancelled)
        {
            listener.keyPressed(3);
        }
    }

    /**
     * Method cua lop, ghi de phuong thuc cua lop cha.
     * Neu loi IO thi mo lai ket noi va thu lai mot lan
     */
    public final void run()
    {
        try
        {
            fetch();
        } catch (IOException ex)
        {
            if (cancelled)
            {
                return;
            }
            ex.printStackTrace();
            try
            {
                ServerConnection.reset();
                (new IdleThread(this)).start();
                ServerConnection.open();
                fetch();
            } catch (Exception ex2)
            {
                if (listener != null && !this.cancelled)
                {
                    listener.keyPressed(4);
                }
            }
        } catch (Exception ex)
        {
            System.out.println("ROI VAO DAY-------------------------------");
            ex.printStackTrace();
            if (listener != null && !this.cancelled)
            {
                listener.keyPressed(4);
            }
        }
    }

    /**
     * Method cua lop FetchThread, thuc hien duong dan request len Server
     * @param url Request URL cua Server
     * @param path Duong dan cua URL
     * @param params Cac tham so request yeu cau Server duyet va tinh toan
     */
    public final void setRequest(String url, String path, Hashtable params)
    {
        this.url = url;
        this.path = path;
        this.params = params;
    }

    /**
     * Method cua lop FetchThread, thuc hien lay ket qua sau khi nhan duoc tu ServerConnection
     * @return Gia tri byte[], chua ket qua sau khi gui request thanh cong toi Server
     */
    public final byte[] getResult()
    {
        return result;
    }
    
}
