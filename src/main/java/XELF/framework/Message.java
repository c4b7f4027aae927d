/*
 * Shows modal error, information, warning, question and input dialogs through JOptionPane, and
 * every public method funnels into the six-argument postIt. When the message is a String and
 * arguments are given, it is filled in with MessageFormat first. The title comes from dialogTitle
 * and the icon from getIcon, both keyed by the JOptionPane message type, and the button labels
 * come from options keyed by option type. Public methods turn the index of the pressed button into
 * a boolean, an int through buttonChoice, or the typed text.
 */
package XELF.framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Message
	{
	private static final String ok="Ok",cancel="Cancel";
	private static final String yes="Yes",no="No";
	private static final String error="Error";
	private static final String information="Information";
	private static final String question="Question";
	private static final String warning="Warning";
	private static final String alert="Alert";

	/**
	 * Loaded once when the class initializes; a missing image leaves the field null.
	 */
	static private Icon errorMsg_icon=IconUtility.getImageIcon("erroricon");
	static private Icon infoMsg_icon=IconUtility.getImageIcon("infoicon");
	static private Icon warningMsg_icon=IconUtility.getImageIcon("alerticon");
	static private Icon questionMsg_icon=IconUtility.getImageIcon("questionicon");
	static private Icon none_icon=null;

	/**
	 * Rows are indexed by JOptionPane option type plus one: DEFAULT_OPTION (-1) gives {Ok},
	 * YES_NO_OPTION (0) gives {Yes,No}, YES_NO_CANCEL_OPTION (1) gives {Yes,No,Cancel}, and
	 * OK_CANCEL_OPTION (2) gives {Ok,Cancel}.
	 */
	static private Object options[][]={{ok},{yes,no},{yes,no,cancel},{ok,cancel}};
	/**
	 * Indexed directly by message type: ERROR_MESSAGE 0, INFORMATION_MESSAGE 1, WARNING_MESSAGE 2,
	 * QUESTION_MESSAGE 3, so callers must pass one of these four.
	 */
	static private Object dialogTitle[]={error,information,warning,question};

	/**
	 * Returns the index of the pressed button within values, or JOptionPane.CLOSED_OPTION (-1) if
	 * the dialog is closed. The first element of values is the default button, so values must not
	 * be empty. Because Ok and Yes always come first, index 0 equals OK_OPTION and YES_OPTION,
	 * which is what callers compare against.
	 */
	static private int postIt(Component c,int msg,Object object,Object[] args,int
			optionType,Object[] values)
		{
		String message=null;
		// Only a String with arguments is formatted. A String without arguments, or a non-String
		// message such as an array of components, is shown unchanged, so braces and quotes in it
		// stay literal.
		if (String.class.isInstance(object))
		{
		if (args!=null)
			message=MessageFormat.format((String)object,args);
		}
		return JOptionPane.showOptionDialog(
							GUIUtilities.getParentWindow(c),
							message==null?object:message,
							(String)dialogTitle[msg],
							optionType,
							msg,
							getIcon(msg),
							values,
							values[0]
							);
	}
 static private int postIt(Component c,int msg,Object object,Object[] args,int optionType)
 {
	// Example: YES_NO_OPTION (0) selects options[1], the labels {Yes,No}.
	return postIt(c,msg,object,args,optionType,options[optionType+1]);
 }
 /**
  * Maps index 0 (Yes) to 1 and index 1 (No) to 0. Anything else, such as Cancel (2) or closing the
  * dialog (-1), gives -1.
  */
 private static int buttonChoice(int choice)
 {
	int returnValue=-1;
	switch(choice)
	 {
		case JOptionPane.YES_OPTION:
			returnValue=1;
			break;
		case JOptionPane.NO_OPTION:
			returnValue=0;
			break;
		default:
			break;
	 }
	return returnValue;
 }

 public static void postError(Component c,Object message)
	{postIt(c,JOptionPane.ERROR_MESSAGE,message,null,JOptionPane.DEFAULT_OPTION);}
 public static void postError(Component c,Object message,Object[] args)
	{postIt(c,JOptionPane.ERROR_MESSAGE,message,args,JOptionPane.DEFAULT_OPTION);}
 /**
  * These overloads only wrap one to four loose arguments into the array form.
  */
 public static void postError(Component c,Object message,Object o1)
	{postError(c,message,new Object[]{o1});}
 public static void postError(Component c,Object message,Object o1,Object o2)
	{postError(c,message,new Object[]{o1,o2});}
 public static void postError(Component c,Object message,Object o1,Object o2,Object
		o3)
	{postError(c,message,new Object[]{o1,o2,o3});}
 public static void postError(Component c,Object message,Object o1,Object o2,Object
		o3,Object o4)
	{postError(c,message,new Object[]{o1,o2,o3,o4});}
 /**
  * Builds a three-part message: the text, a borderless read-only area holding fileName, and a
  * scrollable stack trace in a 540x230 panel. Buttons come from opts, and true is returned only
  * when the first one is pressed.
  */
 public static boolean postExceptionError(Component c,String message,String
		fileName,String stackTrace,Object []opts)
 {
	JTextArea textArea=new JTextArea(fileName);
	textArea.setBorder(null);
	textArea.setOpaque(false);
	textArea.setEditable(false);

	// The area is sized at 50 rows by 200 columns, larger than its panel, so the scroll pane shows
	// scrollbars. Moving the caret to 0 makes it open at the top of the trace.
	JTextArea stack=new JTextArea(50,200);
	stack.setText(stackTrace);
	stack.setCaretPosition(0);
	JScrollPane scrollPane=new JScrollPane(stack);

	JPanel panel=new JPanel();
	panel.setLayout(new BorderLayout());
	panel.setPreferredSize(new Dimension(540,230));
	panel.add(scrollPane,BorderLayout.CENTER);
	Object[] args={message,textArea,panel};
	int stat=postIt(c,JOptionPane.ERROR_MESSAGE,args,null,JOptionPane.OK_CANCEL_OPTION,opts);
	if(stat==JOptionPane.OK_OPTION)
		return true;
	else
		return false;
 }
 /**
  * Yes gives true; No or closing the dialog gives false.
  */
 public static boolean postQuestion(Component c,Object message)
	{return (postIt(c,JOptionPane.QUESTION_MESSAGE,message,null,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION);}
 /**
  * Custom labels replace Yes/No/Cancel, so buttonChoice returns 1 for the first label, 0 for the
  * second and -1 for any other or on close.
  */
 public static int postQuery(Component c,Object message,String btns[])
	{return buttonChoice(postIt(c,JOptionPane.QUESTION_MESSAGE,message,null,JOptionPane.YES_NO_CANCEL_OPTION,btns));}
 public static int postQuery(Component c,Object message)
	{return buttonChoice(postIt(c,JOptionPane.QUESTION_MESSAGE,message,null,JOptionPane.YES_NO_CANCEL_OPTION));}
 public static boolean postQuestion(Component c,Object message,Object o1)
	{return postQuestion(c,message,new Object[]{o1});}
 public static boolean postQuestion(Component c,Object message,Object o1,Object o2)
	{return postQuestion(c,message,new Object[]{o1,o2});}
 public static boolean postQuestion(Component c,Object message,Object o1,Object o2,Object o3)
	{return postQuestion(c,message,new Object[]{o1,o2,o3});}
 public static boolean postQuestion(Component c,Object message,Object o1,Object o2,Object o3,Object o4)
	{return postQuestion(c,message,new Object[]{o1,o2,o3,o4});}
 public static boolean postQuestion(Component c,Object message,Object[] args)
	{return (postIt(c,JOptionPane.QUESTION_MESSAGE,message,args,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION);}
 /**
  * True only when Ok is pressed; Cancel or closing gives false.
  */
 public static boolean postWarning(Component c,Object message)
	{return (postIt(c,JOptionPane.WARNING_MESSAGE,message,null,JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION);}
 public static boolean postWarning(Component c,Object message,Object[] args)
	{return (postIt(c,JOptionPane.WARNING_MESSAGE,message,args,JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION);}
 public static boolean postWarning(Component c,Object message,Object o1)
	{return postWarning(c,message,new Object[]{o1});}
 public static boolean postWarning(Component c,Object message,Object o1,Object o2)
	{return postWarning(c,message,new Object[]{o1,o2});}
 public static boolean postWarning(Component c,Object message,Object o1,Object o2, Object o3)
	{return postWarning(c,message,new Object[]{o1,o2,o3});}
 public static boolean postWarning(Component c,Object message,Object o1,Object o2,Object o3,Object o4)
	{return postWarning(c,message,new Object[]{o1,o2,o3,o4});}
 public static void postInformation(Component c,Object message)
	{postIt(c,JOptionPane.INFORMATION_MESSAGE,message,null,JOptionPane.DEFAULT_OPTION);}
 public static void postInformation(Component c,Object message,Object[] args)
	{postIt(c,JOptionPane.INFORMATION_MESSAGE,message,args,JOptionPane.DEFAULT_OPTION);}
 public static void postInformation(Component c,Object message,Object o1)
	{postInformation(c,message,new Object[]{o1});}
 public static void postInformation(Component c,Object message,Object o1,Object o2)
	{postInformation(c,message,new Object[]{o1,o2});}
 public static void postInformation(Component c,Object message,Object o1,Object o2,Object o3)
	{postInformation(c,message,new Object[]{o1,o2,o3});}
 public static void postInformation(Component c,Object message,Object o1,Object o2,Object o3,Object o4)
	{postInformation(c,message,new Object[]{o1,o2,o3,o4});}
 /**
  * Asks for a line of text under a warning and returns it on Ok, or null on Cancel or close.
  */
 public static String postAlert(Component c,String alertMessage,String prompt,String defValue)
 {
	JTextField answer=new JTextField(defValue);
	Object[] args={alertMessage,new JLabel(prompt),answer};
	// The default value is selected before the dialog opens, so typing replaces it.
	answer.selectAll();
	// TextFieldFocus moves focus into the field when the mouse enters it and drops the field's
	// Enter binding.
	answer.addMouseListener(new TextFieldFocus(answer));
	if(postIt(c,JOptionPane.WARNING_MESSAGE,args,null,JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION)
		 return answer.getText();
	else
          	return null;
 }

 /**
  * True only when the first of the given buttons is pressed.
  */
 public static boolean postAlert(Component c,String message,String prompt,Object[] btns)
	{return (postIt(c,JOptionPane.WARNING_MESSAGE,new Object[]{message,new JLabel(prompt)},null,JOptionPane.OK_CANCEL_OPTION,btns)==JOptionPane.OK_OPTION);}
 public static int postAlert(Component c,Object message)
	{return buttonChoice(postIt(c,JOptionPane.WARNING_MESSAGE,message,null,JOptionPane.YES_NO_CANCEL_OPTION));}

 /**
  * Returns the preloaded icon for a message type; other values, and icons that failed to load,
  * give null.
  */
 public static Icon getIcon(int msg)
 {
		Icon i;
			switch (msg)
			{
				case JOptionPane.ERROR_MESSAGE:
					i=errorMsg_icon;
					break;
				case JOptionPane.INFORMATION_MESSAGE:
					i=infoMsg_icon;
					break;
				case JOptionPane.WARNING_MESSAGE:
					i=warningMsg_icon;
					break;
				case JOptionPane.QUESTION_MESSAGE:
					i=questionMsg_icon;
					break;
				case 4:
					i=none_icon;
					break;
				default:
					i=null;
			}
	return i;
 }
}
