package com.bralalio.starflow.designer.editors;

import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * This is a sample of partition scanner which contains default,comment and tag
 * partition types.
 */
public class XpdlSourcePartitionScanner extends RuleBasedPartitionScanner {

	// 3 types of partitions
	public final static String BPELSource_DEFAULT = "__xml_default";

	/**
	 * These strings are partition content types; any viewer configuration referring to them must
	 * use the same values.
	 */
	public final static String BPELSource_COMMENT = "__xml_comment";

	public final static String BPELSource_TAG = "__xml_tag";

	public XpdlSourcePartitionScanner() {

		super();

		// token for comment
		IToken comment = new Token(BPELSource_COMMENT);

		// token for tag
		IToken tag = new Token(BPELSource_TAG);

		// define rules to tokenize comment regions.
		IPredicateRule[] rules = new IPredicateRule[1];
		// The rule has no escape character and does not end at end of file, so an unclosed "<!--"
		// is not made a comment partition.
		rules[0] = new MultiLineRule("<!--", "-->", comment);
		// associate rules to the partition scanner.
		setPredicateRules(rules);
	}

}
