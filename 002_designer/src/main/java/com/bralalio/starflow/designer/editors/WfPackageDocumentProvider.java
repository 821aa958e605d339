/*
 * Builds the source page's document: it reads the whole input file as UTF-8, then attaches a
 * partitioner that splits the text into tag and comment partitions.
 */
package com.bralalio.starflow.designer.editors;

import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.editors.text.StorageDocumentProvider;

/**
 * Reads the XPDL file of a package editor input into the source page, split into tag and comment
 * partitions.
 */
public class WfPackageDocumentProvider extends StorageDocumentProvider {

	protected IDocument createDocument(Object element) throws CoreException {
		IDocument document = createEmptyDocument();
		try {
			// The element must be a PathEditorInput, since the file is found through its path.
			FileInputStream in = new FileInputStream(((PathEditorInput) element).getPath().toFile());
			try {
				setDocumentContent(document, in, "UTF-8");
			} finally {
				// The stream is closed in finally, so it is released even when reading fails.
				in.close();
			}
		} catch (IOException e) {
			// An IOException is wrapped in a CoreException with the plugin id, which is the only
			// exception type this method may throw.
			throw new CoreException(new Status(IStatus.ERROR, "com.bralalio.starflow.designer", 0, e.getMessage(), e));
		}
		IDocumentPartitioner partitioner = new FastPartitioner(new XpdlSourcePartitionScanner(),
				new String[] { XpdlSourcePartitionScanner.BPELSource_TAG, XpdlSourcePartitionScanner.BPELSource_COMMENT });
		// The partitioner is connected to the document before it is set on it, so its partitions
		// are computed from the loaded text.
		partitioner.connect(document);
		document.setDocumentPartitioner(partitioner);
		return document;
	}
}
