// Voting page script: getinputvalues() reads the answers of the page that SurveyDataManager
// builds (a hidden "titleid" checkbox per question: value = question id, value2 = type 1 radio /
// 2 checkbox; the options are named "radio" + id or "chk" + id) and hands them to the app as
//   "answers":[{"id":"<question id>","values":["<option id>",...]},...]
// (the app wraps it in {"surveyID": "<id>", ...}); an empty string when nothing is chosen.
function getinputvalues() {
	var titles = document.getElementsByName("titleid");
	var answers = [];
	for (var i = 0; i < titles.length; i++) {
		var id = titles[i].value;
		var type = titles[i].getAttribute("value2");
		var inputs = document.getElementsByName((type == "1" ? "radio" : "chk") + id);
		var values = [];
		for (var j = 0; j < inputs.length; j++) {
			if (inputs[j].checked) {
				values.push('"' + inputs[j].value + '"');
			}
		}
		if (values.length > 0) {
			answers.push('{"id":"' + id + '","values":[' + values.join(",") + ']}');
		}
	}
	window.method.submitResult(answers.length == 0 ? "" : '"answers":[' + answers.join(",") + ']');
}
