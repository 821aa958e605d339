/*
 * Supplies the icon and caption for each tree node. getImage chooses an image file by node type,
 * and for activities also by treetype, then turns the descriptor into an SWT image through a map
 * cache. getText shows the entry's title. dispose releases every cached image, since SWT images
 * hold operating-system resources until disposed.
 */
package com.bralalio.starflow.designer.ui.views;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreeEntry;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;
import com.bralalio.starflow.designer.ui.treemodel.TreePackages;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WfPackageLabelProvider extends LabelProvider {
	
	//images created so far, keyed by their descriptor
	private Map imageCache= new HashMap(11);

	public Image getImage(Object element) {
		ImageDescriptor descriptor= null;
		if (element instanceof TreePackages) {
			descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/movingBox.gif");
		} else if (element instanceof TreePackage) {
			descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/package.gif");
		} else if (element instanceof TreeProcess) {
			descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleflow.gif");
		} else if (element instanceof TreeActivity) {
			// Chooses the activity icon by treetype: 2 gives littleactivity.gif, 0 gives
			// littleroute.gif, and any other value, for example 1, gives littlesubflow.gif.
			int i=((TreeActivity) element).treetype;
			if(i==2){
				descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleactivity.gif");
			}else if(i==0){
				descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleroute.gif");
			}else{
				descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlesubflow.gif");
			}
		} else {
			// Any other element, such as a root or a collection node, gets this fallback image.
			descriptor= ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/gameboard.gif");
		}				
		//obtain the cached image corresponding to the descriptor
		Image image= (Image)imageCache.get(descriptor);
		// An image is created only when no cached entry matches the descriptor, and the map then
		// owns it until dispose.
		if (image == null) {
			image= descriptor.createImage();
			imageCache.put(descriptor, image);
		}
		return image;
	}
	public String getText(Object element) {
		// Assumes every element is a TreeEntry; any other type throws ClassCastException.
		return ((TreeEntry)element).getTitle();
	}
	public void dispose() {
		for (Iterator i= imageCache.values().iterator(); i.hasNext();) {
			((Image) i.next()).dispose();
		}
		// Clearing the map after disposal means a later getImage call creates fresh images instead
		// of returning disposed ones.
		imageCache.clear();
	}
	protected RuntimeException unknownElement(Object element) {
		return new RuntimeException("Unknown type of element in tree of type " + element.getClass().getName());
	}


}
