/*
 * Plain holder for a view's model, transform, and changed and enabled flags, with no checks or
 * notifications on set.
 */
package app.tables;

import java.awt.geom.AffineTransform;

public class ViewState
{
    private ViewModel model;
    /**
     * Stored and returned by reference, so changes made through either side are shared; null until
     * set.
     */
    private AffineTransform transform;
    private boolean changed;
    /**
     * Starts false, as does changed.
     */
    private boolean enabled;

    public AffineTransform getTransform(){
        return this.transform;
    }

    public void setTransform( AffineTransform transform ){
        this.transform = transform;
    }

    public ViewModel getModel(){
        return this.model;
    }

    public void setModel( ViewModel model ){
        this.model = model;
    }

    public void setChanged( boolean changed ){
        this.changed = changed;
    }

    public boolean isChanged(){
        return this.changed;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public void setEnabled( boolean enabled ){
        this.enabled = enabled;
    }
}
