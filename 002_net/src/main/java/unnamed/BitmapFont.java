package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class BitmapFont extends TextFont
{

    static
    {
        new Hashtable();
    }

    public BitmapFont(String path)
    {
        Image glyphImg;
        InputStream stream;
        DataInputStream dis;
        
        dis = null;
        stream = null;
        try
        {
            resourcePath = path;
            stream = getClass().getResourceAsStream(resourcePath);
            if (stream == null)
            {
                return;
            }
            dis = new DataInputStream(stream);
            
            // leading flag, read and ignored
            dis.readBoolean();
            // dis is now pointing to start of charset
            
            charset = dis.readUTF();
            charset.indexOf(' ');
            int charsetLength = charset.length();
            
            glyphWidths = new byte[charsetLength];
            glyphOffsets = new short[charsetLength];
            
            short offset = 0;
            
            for (int i = 0; i < charsetLength; i++)
            {
                byte storedWidth = dis.readByte();
                glyphWidths[i] = storedWidth;
                glyphWidths[i]--;
                glyphOffsets[i] = offset;
                // offsets advance by the stored width, not the decremented one
                offset += storedWidth;
            }
            
            System.out.println("----------------");

            // offsets contains the offsets for each glyph
            // glyphWidths contains width of each glyph
            
            // now create image
            // image is held after all glyph bounds and offsets
            glyphImg = Image.createImage(stream);
            glyphImage = glyphImg;
            lineHeight = glyphImage.getHeight();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw BitmapFont.<RuntimeException>rethrow(e);
        }
        finally
        {
            if (dis != null)
            {
                try
                {
                    dis.close();
                }
                catch (IOException e)
                {
                }
            }
            
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    public final void drawString(GraphicsContext context, String text, int x, int y)
    {
        drawAligned(context, text, x, y, 20);
    }

    public final void drawAligned(GraphicsContext g, String s, int x, int y, int align)
    {
        int drawX = x;
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        int clipMaxX;
        int currentOffsetX;
        boolean alignRight = (align & 8) > 0;
        if ((align & 1) > 0)
        {
            // HINT: special case for align center
            drawX -= measureWidth(s) / 2;
        }
        else if (alignRight)
        {
            // HINT: special case for align right
            drawX -= measureWidth(s);
        }
        
        clipMaxX = clipX + clipW;
        
        currentOffsetX = drawX;
        if ((align & 0x20) > 0)
            y -= lineHeight;
        else if ((align & 2) > 0)
            y -= lineHeight / 2;
        
        for (int idx = 0; idx < s.length(); idx++)
        {
            char ch = s.charAt(idx);
            int offset;
            
            if ((offset = charset.indexOf(ch)) == -1)
                continue;
            
            int gw;

            // HINT: empty gylph
            if ((gw = glyphWidths[offset]) == 0 || (gw < 0))
                continue;

            // HINT: glyph starts past the clip area
            if (currentOffsetX >= clipMaxX)
                continue;
            
            // HINT: clip to the glyph cell
            g.clipRect(currentOffsetX, y, gw, lineHeight);
            
            // HINT: draw glyph data
            int drawOffX = currentOffsetX - glyphOffsets[offset];
            g.drawImage(glyphImage, drawOffX, y, 20);
            
            // HINT: move offset
            
            currentOffsetX += gw;
            
            // HINT: return clip area to original state
            g.setClip(clipX, clipY, clipW, clipH);
        }
        
        // HINT: return clip area to original state
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public final int getHeight()
    {
        return lineHeight;
    }

    public final int measureWidth(String s)
    {
        int totalWidth = 0;
        
        // HINT: loop characters
        for (int i = 0; i < s.length(); i++)
        {
            // HINT: get index of character in glyph array
            char chr = s.charAt(i);
            int glyphIndex; 
            if ((glyphIndex = charset.indexOf(chr)) == -1)
                continue;
            
            totalWidth += glyphWidths[glyphIndex];
            
        }
        
        return totalWidth;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
    
    private Image glyphImage;
    private String resourcePath;
    private short[] glyphOffsets;
    private byte[] glyphWidths;
    private String charset;
    private int lineHeight;


}
